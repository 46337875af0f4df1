/*
 * Runs a dialog-styled activity configured by an InteractionDialogConfig from a serializable
 * intent extra. The activity picks night mode, theme, bar style, background and placement as a
 * centered modal or a bottom sheet. It then adds the view built by the config's content into the
 * container. Back, close, the close button and the secondary button all lead to animateOut, which
 * animates the root view out and registers finish as its end action. finish sets the result and
 * emits the closed event, matching the shown event from first creation.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.content.Intent
import app.dialog.ConfettiSetupAction
import app.dialog.DialogLauncher
import interactiondialog.DialogFeedback
import nl.dionsegijn.konfetti.ParticleSystem
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.dynamicanimation.animation.DynamicAnimation
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.R
import extensions.addEndAction
import extensions.applyWindowInsets
import extensions.createSpringAnimation
import extensions.screenMetrics
import insets.WindowInsetsHelper
import interactiondialog.ContentCallback
import interactiondialog.ContentLayoutListener
import interactiondialog.DialogLayoutMode
import interactiondialog.InteractionDialogClosed
import interactiondialog.InteractionDialogConfig
import interactiondialog.InteractionDialogShown
import interactionevents.InteractionDialogEvents
import nl.dionsegijn.konfetti.KonfettiView
import units.dpToPx

class InteractionDialog : BaseActivity(R.layout.ui_dialog) {
    /**
     * Passed to setResult in finish; stays null unless assigned, in which case the result has no
     * data.
     */
    var resultIntent: Intent? = null
    private val headerView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<View>(this, R.id.header)
    }
    private val secondaryButton by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<View>(this, R.id.secondary_button)
    }
    val container by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<FrameLayout>(this, R.id.container)
    }
    /**
     * Read on first access; throws IllegalStateException if the extra is missing or is not an
     * InteractionDialogConfig.
     */
    val config by lazy {
        @Suppress("DEPRECATION")
        checkNotNull(intent.getSerializableExtra(EXTRA_CONFIG) as? InteractionDialogConfig)
    }
    private val insetsHelper = WindowInsetsHelper()
    /**
     * The confetti system is built on first read. animateOut reads it too, so closing builds it if
     * nothing used it before. The cast throws if the action returns another type.
     */
    private val konfettiHolder = lazy { ConfettiSetupAction(this, 0)() as ParticleSystem }
    val konfettiView get() = findViewById<KonfettiView>(R.id.konfetti)!!
    /** The confetti of the dialog, set up on first use. */
    val confetti get() = konfettiHolder.value
    /** The touch its buttons give back. */
    val feedback by lazy { DialogFeedback(this) }

    companion object {
        private const val EXTRA_CONFIG = "com.zenrolio.foundation.android.userinteraction.EXTRA_CONFIG"

        /** Shows the dialog over [activity] (see DialogLauncher). */
        @JvmStatic
        fun show(activity: Activity, config: InteractionDialogConfig) = DialogLauncher.start(activity, config)

        @JvmStatic
        fun startInteraction(activity: Activity, config: InteractionDialogConfig) = show(activity, config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Night mode, theme and edge-to-edge styling are applied before super.onCreate. Dark
        // status bar content switches the whole dialog to night resources, not only the bars.
        delegate.localNightMode =
            if (config.isDarkStatusBarContent) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        setTheme(config.theme)
        val systemBarStyle = if (config.isDarkStatusBarContent) {
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            SystemBarStyle.light(Color.TRANSPARENT, Color.BLACK)
        }
        enableEdgeToEdge(systemBarStyle, systemBarStyle)
        super.onCreate(savedInstanceState)

        // Emitted only on first creation, so a recreation with saved state reports no second show.
        if (savedInstanceState == null) InteractionDialogEvents.flow.tryEmit(InteractionDialogShown)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        insetsHelper.setup(config.applyTopInset, config.applyBottomInset)
        // Only the sheet pads its container by the bottom inset, keeping content above the
        // navigation bar while its background still reaches the screen edge.
        if (config.layoutMode == DialogLayoutMode.SHEET) {
            container.applyWindowInsets { view, insets -> view.updatePadding(bottom = insets.bottom) }
        }

        val iconRes = when (config.layoutMode) {
            DialogLayoutMode.MODAL -> R.drawable.ui_dialog_background
            DialogLayoutMode.SHEET -> R.drawable.ui_sheet_background
        }
        container.background = checkNotNull(ContextCompat.getDrawable(this, iconRes))

        container.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = when (config.layoutMode) {
                DialogLayoutMode.MODAL -> Gravity.CENTER
                DialogLayoutMode.SHEET -> Gravity.BOTTOM
            }
            val screenWidth = this@InteractionDialog.screenMetrics().widthPixels
            // The threshold is in dp. Wider screens get a fixed width centered
            // horizontally; otherwise the modal keeps 24dp side margins and the sheet spans edge
            // to edge.
            if (screenWidth > 600.dpToPx()) {
                // For example, on a 700dp-wide screen the modal gets the max width with
                // CENTER|CENTER_HORIZONTAL, and the sheet gets BOTTOM|CENTER_HORIZONTAL. At 400dp,
                // the modal has 24dp on each side and the sheet has none.
                width = resources.getDimensionPixelSize(R.dimen.ui_dialog_max_width)
                gravity = gravity or Gravity.CENTER_HORIZONTAL
            } else {
                val margin = when (config.layoutMode) {
                    DialogLayoutMode.MODAL -> 24.dpToPx()
                    DialogLayoutMode.SHEET -> 0
                }
                marginEnd = margin
                marginStart = margin
            }
        }

        // The first child of the content frame is the activity's root view, the same view
        // animateOut fades or slides.
        val contentView = ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content).getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(contentView, this))

        // Without allowCancel the close button gets no listener, yet system back still reaches
        // onBackPressed and starts the exit.
        if (config.allowCancel) {
            findViewById<View>(R.id.close_button)!!.setOnClickListener {
                onBackPressed()
            }
        }

        secondaryButton.isVisible = config.showSecondaryButton
        if (secondaryButton.isVisible) secondaryButton.setOnClickListener { onBackPressed() }

        // Content is built last, after the container's background, gravity, size and insets are
        // set.
        val content = config.content.createView(config, this, ContentCallback(this))
        container.addView(content)
    }

    override fun onBackPressed() {
        animateOut()
    }

    /**
     * Every finish, whatever calls it, reports RESULT_OK with resultIntent and emits
     * InteractionDialogClosed.
     */
    override fun finish() {
        setResult(RESULT_OK, resultIntent)
        InteractionDialogEvents.flow.tryEmit(InteractionDialogClosed)
        super.finish()
    }

    /** Closes the dialog the way back does. */
    fun close() = animateOut()

    /**
     * Set once and never reset, so repeated back presses or close calls start no second animation.
     */
    private var isClosing = false

    fun animateOut() {
        if (isClosing) return
        isClosing = true
        konfettiHolder.value.stop()

        val animationTarget = when (config.layoutMode) {
            DialogLayoutMode.MODAL -> {
                val contentView = ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content).getChildAt(0)
                // The modal fades its root view to alpha 0.
                contentView.createSpringAnimation(DynamicAnimation.ALPHA).apply {
                    spring.finalPosition = 0f
                }
            }

            DialogLayoutMode.SHEET -> {
                // The height is read at close time. The root view slides down by that many pixels,
                // for example 900 for a 900px container, taking the bottom-anchored sheet below
                // the screen edge.
                val containerHeight = container.height.toFloat()
                val contentView = ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content).getChildAt(0)
                contentView.createSpringAnimation(DynamicAnimation.TRANSLATION_Y).apply {
                    spring.finalPosition = containerHeight
                }
            }
        }
        // finish is registered through addEndAction before the animation starts.
        animationTarget.addEndAction { finish() }
        animationTarget.start()
    }
}
