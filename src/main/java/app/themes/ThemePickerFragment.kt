/*
 * Shows four theme previews, lets the user pick one, and animates the switch from the previously
 * picked theme to the new one with a spring. onCreateView chooses the light or dark style for
 * inflation from the restored or given theme, and onViewCreated binds the previews and their click
 * listeners. The shared click listener then drives selection through the ThemesScreen members.
 * Each pick is published to the hosting ThemesActivity and as a fragment result. The spring's
 * setter, applyProgress, turns the spring value into a blend factor that recolors the previews and
 * this screen's texts, and, when dynamic changes are on, the activity's header, buttons, list,
 * gradient and system bars.
 */
package app.themes

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.springAnimationOf
import androidx.dynamicanimation.animation.withSpringForceProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

import com.zenrolio.foundation.android.userinteraction.themes.R
import com.zenrolio.foundation.android.userinteraction.themes.ThemePreview
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity
import com.zenrolio.foundation.android.userinteraction.themes.databinding.FragmentThemesBinding

import app.extensions.argument
import app.history.CommonClickListener
import themes.ThemesScreen
import callbacks.ThemeChangeCallback
import app.viewbinding3.viewBinding
import haptics.feedback.ClickFeedbackController
import app.logging.Logging.getLogger as usageLogger

class ThemePickerFragment : Fragment(R.layout.fragment_themes), ThemesScreen {
    private val binding: FragmentThemesBinding by viewBinding(FragmentThemesBinding::bind)
    /**
     * Fixed set of the four previews; every per-frame loop goes over these, and selectedTheme maps
     * the same views back to Theme values.
     */
    private val themePreviews by lazy {
        listOf(binding.plusLight, binding.plusDark, binding.modernLight, binding.modernDark)
    }
    private val titleViews by lazy { listOf<TextView>() }
    /**
     * Theme the view is inflated for; it is set in onCreateView and read in onViewCreated to
     * choose the initial selection.
     */
    private lateinit var screenTheme: Theme
    override lateinit var selectedThemeView: ThemePreview
    /**
     * Preview the transition starts from; it equals selectedThemeView until a pick moves the
     * selection, and the click listener writes it through previousThemeView.
     */
    private lateinit var prevSelectedThemeView: ThemePreview
    private val disposables = ClickFeedbackController()
    private val logger = usageLogger()
    var input: Input by argument()
    override var previousTheme: Theme = Theme.PLUS_LIGHT
    private val colors: ThemeColors by lazy {
        ThemeColors(requireContext(), input.screenThemes.lightTheme, input.screenThemes.darkTheme)
    }
    var settingsDelegate: ThemeChangeCallback? = null
    private val colorEvaluator: ArgbEvaluator = ArgbEvaluator.getInstance()
    /**
     * Flips how progress maps to the blend factor, so the click listener can toggle it through
     * isReversed instead of resetting the spring to 0.
     */
    private var reversed = false
    private var progress = 0F
    /**
     * The spring reads progress as its getter and writes through applyProgress, so every frame
     * re-blends all the colors.
     */
    private val springAnimation: SpringAnimation = springAnimationOf(
        setter = { applyProgress(it) },
        getter = { progress }
    ).withSpringForceProperties {
        // A damping ratio of 1 is critical damping, so the value settles on its target without
        // overshooting it.
        dampingRatio = 1f
        stiffness = 500f
    }.also { animation ->
        // Stop the animation once the view is gone
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner == null) animation.cancel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A restored selection wins over the argument, so a recreated screen reopens in the theme
        // the user had picked rather than the one it was started with.
        screenTheme = if (savedInstanceState != null) {
            // The typed getSerializable exists from API 33 on; older versions use the untyped call
            // with a safe cast, which yields null for a missing or mismatched value.
            val selectedTheme = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable(KEY_SELECTED_THEME, Theme::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable(KEY_SELECTED_THEME) as? Theme
            }

            selectedTheme ?: input.theme
        } else {
            input.theme
        }

        // Holds a style id, not a flag: the dark style id when the theme is dark, otherwise the
        // light one.
        val isDarkTheme = if (screenTheme.isDark) {
            input.screenThemes.darkTheme
        } else {
            input.screenThemes.lightTheme
        }

        // Fragment's default onCreateView inflates the layout given to the constructor with the
        // inflater passed in, so wrapping it here makes every view of the screen resolve its
        // attributes from the chosen style.
        val themedInflater = LayoutInflater.from(ContextThemeWrapper(requireContext(), isDarkTheme))
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // selectedTheme reads binding and selectedThemeView, which exist only once the view has
        // been created; without a view nothing is saved, and a restore then falls back to
        // input.theme.
        if (view != null) {
            outState.putSerializable(KEY_SELECTED_THEME, selectedTheme)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when covers each Theme constant; selectedTheme further down is the reverse mapping.
        selectedThemeView = when (screenTheme) {
            Theme.MODERN_LIGHT -> binding.modernLight
            Theme.MODERN_DARK -> binding.modernDark
            Theme.PLUS_DARK -> binding.plusDark
            Theme.PLUS_LIGHT -> binding.plusLight
        }

        // Previous and selected start as the same preview, so the first applyProgress has nothing
        // to blend between.
        prevSelectedThemeView = selectedThemeView
        disposables.configure(requireContext(), input.isVibrationEnabled, input.isSoundEnabled)
        // With the flag off the plus previews are only hidden, so they stay in themePreviews and
        // still receive progress updates.
        binding.plusThemes.isVisible = input.plusThemesEnabled

        // Adjust the plus dark preview for landscape orientation
        if (input.plusThemesEnabled && Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            // In ConstraintLayout, a weight of -1 is unset and chain style 0 is the spread style.
            binding.plusDark.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalWeight = -1f
                horizontalChainStyle = 0
            }
        }

        // Set up click listeners
        // The shared click listener (kind 3) plays the click feedback, moves the selection and
        // runs the spring the other way, so f always goes from 0 (the previous theme) to 1 (the
        // picked one); a tap on the preview that is already selected moves nothing.
        themePreviews.forEach { preview ->
            preview.setOnClickListener(CommonClickListener(3, this, preview))
        }

        binding.plusLight.imageResource = input.previews.plusLight
        binding.plusDark.imageResource = input.previews.plusDark
        binding.modernLight.imageResource = input.previews.modernLight
        binding.modernDark.imageResource = input.previews.modernDark

        // Publishing first stores selectedTheme and prevTheme on the activity, which applyProgress
        // reads when dynamic changes are on.
        publishResult()
        // With progress 0 and reversed false, f = 1 - 0/100 = 1, so the screen starts fully in the
        // current theme's colors.
        applyProgress(0f)
    }

    // The themes screen as the shared click listener drives it.
    override var previousThemeView: ThemePreview by this::prevSelectedThemeView
    override var isReversed: Boolean by this::reversed
    override val hapticFeedback: ClickFeedbackController get() = disposables
    override val transitionAnimation: SpringAnimation get() = springAnimation
    /** The fragment's arguments, so what the user did outlasts a recreation of the screen. */
    override val results: Bundle get() = requireArguments()
    override fun currentTheme(): Theme = selectedTheme
    /**
     * Runs after the selection moves, so the activity and any fragment-result listener see the new
     * pair of themes.
     */
    override fun updateThemeSelection() = publishResult()

    /**
     * The safe casts skip the activity fields when the host is not a ThemesActivity or the
     * fragment has no activity; the fragment result is sent either way, keyed by this class's
     * name.
     */
    private fun publishResult() {
        getActivity().let { (it as? ThemesActivity)?.selectedTheme = selectedTheme }
        getActivity().let { (it as? ThemesActivity)?.prevTheme = previousTheme }

        setFragmentResult(ThemePickerFragment::class.java.name,
            bundleOf(KEY_SELECTED_THEME to selectedTheme, KEY_PREV_THEME to previousTheme))
    }

    /**
     * Derived on each read from selectedThemeView instead of being stored; any view other than the
     * three checked ones, plusLight included, maps to PLUS_LIGHT.
     */
    private val selectedTheme: Theme
        get() = when (selectedThemeView) {
            binding.plusDark -> Theme.PLUS_DARK
            binding.modernLight -> Theme.MODERN_LIGHT
            binding.modernDark -> Theme.MODERN_DARK
            else -> Theme.PLUS_LIGHT
        }

    private fun applyProgress(value: Float) {
        progress = value
        // f is the weight of the selected theme: a progress of 25 gives f = 0.75 when not reversed
        // and 0.25 when reversed.
        val f = if (reversed) progress / 100f else (1 - progress / 100f)

        // Each preview is told whether it is the selected or the previous one; with dynamic
        // changes off, both dark flags are passed as false.
        themePreviews.forEach {
            it.setProgress(
                f,
                it == selectedThemeView,
                it == prevSelectedThemeView,
                if (input.dynamicChanges) selectedTheme.isDark else false,
                if (input.dynamicChanges) previousTheme.isDark else false
            )
        }

        if (input.dynamicChanges) {
            settingsDelegate?.let {
                // A hard cast, so a delegate whose activity is not a ThemesActivity throws here;
                // the activity's prevTheme and selectedTheme are the values publishResult wrote.
                val activity = it.activity as ThemesActivity
                val evaluator = activity.colorEvaluator
                val themeColors = activity.themeListAdapter
                val prevDark = activity.prevTheme.isDark
                val selectedDark = activity.selectedTheme.isDark

                //header background
                val backgroundColor = (evaluator.evaluate(
                    f,
                    if (prevDark) themeColors.backgroundColorDark else themeColors.backgroundColorLight,
                    if (selectedDark) themeColors.backgroundColorDark else themeColors.backgroundColorLight
                ) as Number).toInt()
                activity.headerView.setBackgroundColor(backgroundColor)

                //cancel button color/background
                val textColor = (evaluator.evaluate(
                    f,
                    if (prevDark) themeColors.textColorDark else themeColors.textColorLight,
                    if (selectedDark) themeColors.textColorDark else themeColors.textColorLight
                ) as Number).toInt()
                // The background drawable switches at once to the selected theme; only the tint
                // follows the blended text color.
                activity.backButton.background =
                    if (selectedDark) themeColors.buttonBackgroundDark else themeColors.buttonBackgroundLight
                activity.backButton.imageTintList = ColorStateList.valueOf(textColor)

                //title text
                activity.titleView.setTextColor(textColor)

                val listBackgroundColor = (evaluator.evaluate(
                    f,
                    if (prevDark) themeColors.listBackgroundColorDark else themeColors.listBackgroundColorLight,
                    if (selectedDark) themeColors.listBackgroundColorDark else themeColors.listBackgroundColorLight
                ) as Number).toInt()
                activity.themeListView.setBackgroundColor(listBackgroundColor)

                //apply button bg
                val buttonColor = (evaluator.evaluate(
                    f,
                    if (prevDark) themeColors.buttonColorDark else themeColors.buttonColorLight,
                    if (selectedDark) themeColors.buttonColorDark else themeColors.buttonColorLight
                ) as Number).toInt()
                activity.applyButton.setBackgroundColor(buttonColor)

                //gradient background
                val startColor =
                    (evaluator.evaluate(
                        f,
                        if (prevDark) themeColors.gradientStartColorDark else themeColors.gradientStartColorLight,
                        if (selectedDark) themeColors.gradientStartColorDark else themeColors.gradientStartColorLight
                    ) as Number)
                        .toInt()
                val gradientEndColor =
                    (evaluator.evaluate(
                        f,
                        if (prevDark) themeColors.gradientEndColorDark else themeColors.gradientEndColorLight,
                        if (selectedDark) themeColors.gradientEndColorDark else themeColors.gradientEndColorLight
                    ) as Number)
                        .toInt()

                (activity.gradientView.background as? GradientDrawable)?.colors =
                    intArrayOf(startColor, gradientEndColor)

                if (!activity.input.ignoreSystemViews) {
                    // status bar color
                    val statusBarColor = (evaluator.evaluate(
                        f,
                        if (activity.prevTheme.isDark) themeColors.statusBarColorDark else themeColors.statusBarColorLight,
                        if (activity.selectedTheme.isDark) themeColors.statusBarColorDark else themeColors.statusBarColorLight
                    ) as Number).toInt()
                    activity.window.statusBarColor = statusBarColor
                    // The light-icon flag follows the selected theme at once rather than the
                    // blend, so the bar icons flip at the start of the transition.
                    WindowCompat.getInsetsController(
                        activity.window,
                        activity.window.decorView
                    ).isAppearanceLightStatusBars = !activity.selectedTheme.isDark

                    // nav bar color
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        val navigationBarColor = (evaluator.evaluate(
                            f,
                            if (activity.prevTheme.isDark) themeColors.navigationBarColorDark else themeColors.navigationBarColorLight,
                            if (activity.selectedTheme.isDark) themeColors.navigationBarColorDark else themeColors.navigationBarColorLight
                        ) as Number).toInt()
                        activity.window.navigationBarColor = navigationBarColor
                        WindowCompat.getInsetsController(
                            activity.window,
                            activity.window.decorView
                        ).isAppearanceLightNavigationBars = !activity.selectedTheme.isDark
                    }
                }
            }

            // The title and subtitle blend between the text colors of this screen's own light and
            // dark styles, picked by which of the two themes is dark.
            val previousThemeBackground = if (previousTheme.isDark) colors.textColorDark else colors.textColorLight
            val newThemeBackground = if (selectedTheme.isDark) colors.textColorDark else colors.textColorLight
            val newFrontColor =
                (colorEvaluator.evaluate(f, previousThemeBackground, newThemeBackground) as Number).toInt()
            binding.title.setTextColor(newFrontColor)
            binding.subtitle.setTextColor(newFrontColor)

            val previousBorderColor =
                if (previousTheme.isDark) colors.borderColorDark else colors.borderColorLight
            val newBorderColor =
                if (selectedTheme.isDark) colors.borderColorDark else colors.borderColorLight
            // One blended border color is applied to every preview, whether selected or not.
            val selectionColor =
                (colorEvaluator.evaluate(f, previousBorderColor, newBorderColor) as Number).toInt()
            themePreviews.forEach {
                it.borderColor = selectionColor
            }

            val previousTextColor = if (previousTheme.isDark) colors.labelColorDark else colors.labelColorLight
            val newTextColor = if (selectedTheme.isDark) colors.labelColorDark else colors.labelColorLight
            val primaryFontColor = (colorEvaluator.evaluate(f, previousTextColor, newTextColor) as Number).toInt()
            titleViews.forEach {
                it.setTextColor(primaryFontColor)
            }
        }
    }

    /**
     * Keys shared by the saved state and the fragment result bundle.
     */
    companion object {
        internal const val KEY_SELECTED_THEME = "KEY_SELECTED_THEME"
        internal const val KEY_PREV_THEME = "KEY_PREV_THEME"
    }
}
