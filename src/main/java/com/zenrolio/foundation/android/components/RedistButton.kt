/*
 * A view that wraps a MaterialButton in a FrameLayout and switches it between plain text, text
 * with an icon, and a centered spinning progress indicator. Assigning `state` drives
 * `applyStateToViews`, which updates the button's icon, text, clickability and end padding. It
 * also adds the indicator the first time a state is assigned. `text` and `icon` are kept in fields
 * so they can be restored when the state changes back. The init block reads the XML attributes in
 * a fixed order, because later steps depend on values parsed earlier.
 */
package com.zenrolio.foundation.android.components

import animation.spring
import com.zenrolio.barcodeplus.R
import redistbutton.State
import app.scanner3.ColorResolver
import units.toPx

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.dynamicanimation.animation.DynamicAnimation

import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

import kotlin.math.roundToInt
import kotlin.properties.Delegates

class RedistButton @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, set, defStyleAttr) {

    /**
     * In the layout editor, the button gets a theme wrapper so it can be drawn without the app's
     * runtime theme.
     */
    private val button =
        MaterialButton(if (isInEditMode) ContextThemeWrapper(context, R.style.Button) else context)
    private val progressIndicator = CircularProgressIndicator(if (isInEditMode) ContextThemeWrapper(context, R.style.Button) else context)

    private val horizontalPadding = toPx(12f, 1)
    private val defaultIcon by lazy { context.getDrawable(R.drawable.ic_round_arrow_right) }
    private val defaultCornerRadius = toPx(8f, 1)
    private val defaultMinHeight = toPx(48f, 1)

    /**
     * Delegates.observable runs the callback on every assignment, even when the value is
     * unchanged. Assigning this in init therefore always adds and sizes the progress indicator.
     */
    var state: State by Delegates.observable(State.TEXT) { _, _, state -> applyStateToViews(state) }
    /**
     * This holds the caller's text even while in PROGRESS, where the button shows none.
     * `applyStateToViews` puts it back when the state leaves PROGRESS.
     */
    var text: CharSequence = ""
        set(value) {
            field = value
            if (state != State.PROGRESS) button.text = field
        }
    /**
     * This is stored separately so the drawable survives switching to states that hide the icon.
     */
    var icon: Drawable? = defaultIcon
        set(value) {
            field = value
            if (state == State.TEXT_WITH_ICON) button.icon = field
        }
    private var cornerRadius = defaultCornerRadius
    private var minHeight = defaultMinHeight

    var textSize: Float
        get() = button.textSize
        set(value) = button.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
    var textColor: ColorStateList
        get() = button.textColors
        set(value) = button.setTextColor(value)
    var backgroundTint: ColorStateList?
        get() = button.backgroundTintList
        set(value) = button.setBackgroundTintList(value)
    var font: Typeface? = null
        set(value) {
            field = value
            button.setTypeface(value, textStyle)
        }

    // Written directly during inflation so that the typeface is applied only once, by the font setter
    private var textStyleValue = Typeface.NORMAL
    var textStyle: Int
        get() = textStyleValue
        set(value) {
            textStyleValue = value
            button.setTypeface(font, value)
        }
    var iconSize: Int
        get() = button.iconSize
        set(value) = button.setIconSize(value)
    var iconColor: ColorStateList
        get() = button.iconTint
        set(value) = button.setIconTint(value)
    /**
     * Reading this returns only the first indicator color.
     */
    var progressIndicatorColor: Int
        get() = progressIndicator.indicatorColor.first()
        set(value) = progressIndicator.setIndicatorColor(value)
    /**
     * When the button has no ripple color, the getter falls back to the theme's
     * colorControlHighlight. `setGradientBackground` relies on that fallback.
     */
    var rippleColor: ColorStateList?
        get() = button.rippleColor ?: ColorResolver.resolveColorStateList(context, R.attr.colorControlHighlight)
        set(value) {
            button.rippleColor = value
        }

    init {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).roundToInt()

        addView(button)

        // The order matters here. `rippleColor` and `cornerRadius` are set before
        // `setGradientBackground`. `minHeight` is set before `state`, because the state assignment
        // sizes the progress indicator from it.
        context.obtainStyledAttributes(set, R.styleable.RedistButton).run {
            // The `-1` default marks the attribute as absent. The value then falls back to
            // android:backgroundTint and finally to dark gray.
            backgroundTint =
                getColor(R.styleable.RedistButton_button_backgroundTint, -1).takeUnless { it == -1 }
                    ?.let { ColorStateList.valueOf(it) }
                    ?: ColorStateList.valueOf(
                        getColor(
                            R.styleable.RedistButton_android_backgroundTint,
                            Color.DKGRAY
                        )
                    )
            textColor = ColorStateList.valueOf(getColor(R.styleable.RedistButton_android_textColor, Color.WHITE))
            // If no icon tint is given, the icon uses the text color list.
            iconColor =
                getColor(R.styleable.RedistButton_button_iconTint, -1).takeUnless { it == -1 }
                    ?.let { ColorStateList.valueOf(it) }
                    ?: textColor
            rippleColor = getColorStateList(R.styleable.RedistButton_button_rippleColor)

            text = getString(R.styleable.RedistButton_android_text) ?: ""
            button.isAllCaps = getBoolean(R.styleable.RedistButton_android_textAllCaps, false)
            textSize = getDimensionPixelSize(R.styleable.RedistButton_android_textSize, -1).toFloat()
            // Fonts are tried in this order: API 26+ `getFont`, then a font resource id through
            // ResourcesCompat, then a family name string. An empty name yields Typeface.DEFAULT.
            val typeface = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getFont(R.styleable.RedistButton_android_fontFamily) else null)
                ?: run {
                    val resId = getResourceId(R.styleable.RedistButton_android_fontFamily, -1)
                    when {
                        resId != -1 -> checkNotNull(ResourcesCompat.getFont(context, resId))

                        else -> (getString(R.styleable.RedistButton_android_fontFamily) ?: "")
                            .let { if (it.isEmpty()) Typeface.DEFAULT else Typeface.create(it, Typeface.NORMAL) }
                    }
                }
            // The field is written directly, and the next line applies the font and style in one
            // `setTypeface` call.
            textStyleValue = getInt(R.styleable.RedistButton_android_textStyle, Typeface.NORMAL)
            font = typeface

            minHeight = getDimensionPixelSize(R.styleable.RedistButton_android_minHeight, defaultMinHeight)
            val stateValue = getInt(R.styleable.RedistButton_button_state, 0)
            // The stored integer is matched against each State's `value`. An unknown number falls
            // back to TEXT.
            state = State.entries.find { it.value == stateValue } ?: State.TEXT

            icon = getDrawable(R.styleable.RedistButton_button_icon) ?: defaultIcon
            iconSize = getDimensionPixelSize(R.styleable.RedistButton_button_iconSize, 0)

            // This goes through the overridden `setEnabled`, so the initial alpha is animated as
            // well.
            isEnabled = getBoolean(R.styleable.RedistButton_android_enabled, true)
            // This defaults to the text's default color, so the spinner matches the label.
            progressIndicatorColor = getColor(R.styleable.RedistButton_button_progressColor, textColor.defaultColor)

            cornerRadius = getDimensionPixelSize(R.styleable.RedistButton_button_cornerRadius, defaultCornerRadius)
            val padding = getDimensionPixelSize(
                R.styleable.RedistButton_button_padding,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).roundToInt()
            )

            val gradientColorsId = getResourceId(R.styleable.RedistButton_button_gradientColors, -1)
            if (gradientColorsId != -1) {
                val colors = resources.getIntArray(gradientColorsId)
                // The attribute is an ordinal index into GradientDrawable.Orientation, and it
                // defaults to TL_BR.
                val gradientOrientationOrdinal = getInteger(R.styleable.RedistButton_button_gradientOrientation, GradientDrawable.Orientation.TL_BR.ordinal)
                val orientation = GradientDrawable.Orientation.entries[gradientOrientationOrdinal]
                setGradientBackground(orientation, *colors)
            }
            recycle()

            // These lines remove MaterialButton's default elevation, press-shadow animator,
            // vertical insets and letter spacing, so the wrapper's size equals the button's.
            button.elevation = 0f
            button.stateListAnimator = null
            button.insetBottom = 0
            button.insetTop = 0
            button.letterSpacing = 0f
            button.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            button.cornerRadius = cornerRadius
            button.setLines(1)
            button.ellipsize = TextUtils.TruncateAt.END

            // Only start, top and bottom padding are set here. The end padding depends on state
            // and is set in `applyStateToViews`.
            button.updatePaddingRelative(start = horizontalPadding, top = padding, bottom = padding)
            button.minHeight = minHeight
        }
    }

    /**
     * This replaces the button background with a ripple over a rounded gradient. At least two
     * colors are required.
     */
    fun setGradientBackground(orientation: GradientDrawable.Orientation, vararg colors: Int) {
        require(colors.size > 1)

        val cornerRadius = cornerRadius.toFloat()

        val gradientBackground = GradientDrawable(orientation, colors).apply {
            this.cornerRadius = cornerRadius
        }
        // A RippleDrawable mask uses only its shape and alpha, so any opaque tint works. The
        // rounded corners keep the ripple inside the gradient's corners.
        val maskBackground = ShapeDrawable(RoundRectShape(FloatArray(8) { cornerRadius }, null, null)).apply {
            setTint(Color.WHITE)
        }
        // The ripple uses the resolved ripple color, including the theme fallback.
        val ripple = RippleDrawable(rippleColor!!, gradientBackground, maskBackground)
        button.background = ripple
        // The tint is cleared so the background tint does not paint over the gradient colors.
        button.backgroundTintList = null
    }

    /**
     * Disabled buttons fade to half opacity with a spring animation. The inner button accepts
     * clicks only when enabled and not in PROGRESS.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        spring(DynamicAnimation.ALPHA).animateToFinalPosition(if (enabled) 1f else 0.5f)
        button.isClickable = enabled && state != State.PROGRESS
    }

    /**
     * The listener is attached to the inner button but receives this view as the clicked view.
     * Clickability is reset afterwards because registering a listener would otherwise make the
     * button clickable in any state.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        button.setOnClickListener { l?.onClick(this) }
        button.isClickable = isEnabled && state != State.PROGRESS
    }

    /**
     * Called by the `state` delegate on every assignment.
     */
    private fun applyStateToViews(state: State) {
        val isProgress = (state == State.PROGRESS)
        progressIndicator.isVisible = isProgress

        button.apply {
            this.icon = this@RedistButton.icon.takeIf { state == State.TEXT_WITH_ICON }
            text = this@RedistButton.text.takeUnless { state == State.PROGRESS }
            isClickable = !isProgress
            // The end padding is the horizontal padding plus 8 more when an icon is shown. With
            // the 12 default, that gives 20 for TEXT_WITH_ICON and 12 otherwise.
            updatePaddingRelative(end = (if (state == State.TEXT_WITH_ICON) toPx(8f, 1) else 0) + horizontalPadding)
        }

        // The indicator is added and configured only once. Later calls just toggle its visibility.
        if (progressIndicator.parent == null) {
            addView(progressIndicator, generateDefaultLayoutParams().apply { gravity = Gravity.CENTER })
            // The indicator's diameter leaves a 14dp margin above and below within the minimum
            // height. For example, at density 2 with a 96px minHeight, 96 − 2 × 28 = 40px.
            progressIndicator.indicatorSize =
                minHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).roundToInt() * 2
            progressIndicator.isIndeterminate = true
            progressIndicator.trackCornerRadius = 50
            progressIndicator.trackThickness =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).roundToInt()
            progressIndicator.setIndicatorColor(progressIndicatorColor)
        }
    }
}
