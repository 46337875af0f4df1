/*
 * Drives the subscription screen's prices section. It renders a UiState into the bound layout and
 * plays a scale bounce on a view. bounce posts an AttachRunnable with the scale steps after two
 * seconds. animateScales plays each step as a 140 ms ValueAnimator and suspends until
 * AnimationEndListener reports the end. It then calls bounce again on the bounce view.
 */
package app.subscription.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.barcode.menu.DispatchingFunction2
import app.billing.offers.SubscriptionConfig
import app.carousel.SpringAnimator
import app.carousel.UiState
import app.dispatch2.DependencyFactory
import app.ui.settings.IndicatorViewFactory
import app.ui.settings.ToggleViewFactory
import app.scanner3.ColorResolver
import app.subscription.ScreenActionHandler
import app.subscription.ScreenCallbackHandler
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.Duration.Companion.seconds

internal class PricesView(val config: SubscriptionConfig) {
    val priceAnimator by ColorResolver.createLazy<ToggleViewFactory>(DependencyFactory(6))
    val cardAnimator by ColorResolver.createLazy<IndicatorViewFactory>(DependencyFactory(7))
    val shadowAnimator = ColorResolver.createLazy<Any?>(DispatchingFunction2(this, 6))

    var onItemSelected: ScreenCallbackHandler? = null
    var onAction: ScreenActionHandler? = null
    var onEnabledChanged: ScreenCallbackHandler? = null
    var onDismiss: ScreenActionHandler? = null
    var isAnimating: Boolean = false
    var binding: ComponentPricesBinding? = null
    var palette: SpringAnimator? = null

    val requireContext: Context
        get() = requireContext()

    /**
     * Throws while no binding is set.
     */
    fun requireContext(): Context =
        binding?.root?.context ?: throw IllegalStateException("Component is not attached")


    /**
     * Shows a state: the plans with their prices and the selected one, the trial toggle, and the
     * purchase button's text (the trial text while the trial is on); while loading, no purchase.
     */
    fun renderUiState(state: UiState) {
        // Without a binding the state is dropped, not stored for later.
        val binding = binding ?: return
        cardAnimator.indicator?.render(state)
        priceAnimator.isToggleChecked = state.isTrialToggleChecked
        // The toggle row stays hidden when it has no child views, even if the state asks to show
        // it.
        binding.trialToggleContainer.visibility = if (state.isTrialToggleVisible && binding.trialToggleContainer.childCount > 0) View.VISIBLE else View.GONE
        val buttonText = if (state.isTrialToggleChecked) state.subscriptionButtonTrialText else state.subscriptionButtonText
        // A null text leaves the button's previous text in place.
        if (buttonText != null) binding.purchaseButton.text = buttonText
        binding.purchaseButton.isEnabled = !state.isLoading
    }

    fun bounce(view: View) {
        // Consecutive (from, to) scale steps of the bounce
        val intervals = listOf(1f, .96f, 1.04f, .98f, 1f).zipWithNext()
        // Every call posts a new runnable; nothing here removes one that is still pending.
        view.postDelayed(
            AttachRunnable(view, intervals, this),
            2.seconds.inWholeMilliseconds
        )
    }

    companion object {
        /**
         * Steps run strictly in order. For example, the first step (1, 0.96) animates for 140 ms
         * with a range of -0.04.
         */
        internal suspend fun animateScales(list: List<Pair<Float, Float>>, prices: PricesView, bounceView: View, scaleView: View) {
            for ((from, to) in list) {
                // ofInt(0, 1) serves only as a 0..1 fraction source; ScaleUpdateListener turns
                // that fraction into the scale.
                val animator = ValueAnimator.ofInt(0, 1).apply {
                    duration = 140L
                    addUpdateListener(ScaleUpdateListener(scaleView, from, to - from))
                    start()
                }
                // Waits for the animator's end. Cancelling the coroutine cancels the animator, and
                // the listener then cancels the continuation instead of resuming it.
                suspendCancellableCoroutine<Unit> { continuation ->
                    continuation.invokeOnCancellation { animator.cancel() }
                    animator.addListener(AnimationEndListener(continuation))
                }
            }
            // Reached only after every step completes, because a cancellation throws out of the
            // loop first.
            prices.bounce(bounceView)
        }
    }
}
