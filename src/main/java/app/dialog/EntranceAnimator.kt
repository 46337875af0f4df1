/*
 * Runs the dialog's entrance animation once, on the first global layout pass, because only then do
 * view sizes exist. The mode picks either a spring fade-in or a spring slide-up from below the
 * container. When the spring ends, ConfettiStarter runs.
 */
package app.dialog

import android.view.View
import android.view.ViewTreeObserver
import androidx.dynamicanimation.animation.DynamicAnimation
import app.animation.doOnEnd
import app.animation.getSpring
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

class EntranceAnimator(
    val view: View,
    val mode: ShapeItem,
    val dialog: InteractionDialog,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first keeps later layout passes from restarting the animation.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val animator = when (mode) {
            // Fade in
            ShapeItem.DRAWABLE -> {
                view.alpha = 0f
                view.getSpring(DynamicAnimation.ALPHA).apply {
                    spring.finalPosition = 1f
                }
            }

            // Slide up from below the container
            ShapeItem.TEXT -> {
                // Starting at the container's height places the view just below it; this height is
                // valid only because layout has already happened.
                view.translationY = dialog.container.height.toFloat()
                view.getSpring(DynamicAnimation.TRANSLATION_Y).apply {
                    spring.finalPosition = 0f
                }
            }
        }
        animator.cancel()
        // The end callback ties the confetti to the end of the entrance animation.
        animator.doOnEnd(ConfettiStarter(dialog))
        animator.start()
    }
}
