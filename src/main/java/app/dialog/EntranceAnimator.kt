package app.dialog

import android.view.View
import android.view.ViewTreeObserver
import animation.doOnEnd
import animation.getSpring
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

class EntranceAnimator(
    val view: View,
    val mode: ShapeItem,
    val dialog: InteractionDialog,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Global layout fires repeatedly; removing the listener first makes the animation run
        // once.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val animator = when (mode) {
            // Fade in
            ShapeItem.DRAWABLE -> {
                view.alpha = 0f
                getSpring(view, F2.l_2.A).apply {
                    m.i = 1f
                }
            }

            // Slide up from below the container
            ShapeItem.TEXT -> {
                // Starts one container height lower and springs up to 0.
                view.translationY = dialog.container.height.toFloat()
                getSpring(view, F2.l_2.q).apply {
                    m.i = 0f
                }
            }
        }
        animator.c()
        // Confetti is triggered when the entrance animation ends, in both modes.
        animator.doOnEnd(ConfettiStarter(dialog))
        animator.g()
    }
}
