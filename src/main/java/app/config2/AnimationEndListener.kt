/*
 * Runs when an animator finishes, with the constructor's mode deciding how the untyped source and
 * target are cast, so a mode paired with the wrong source or target types throws
 * ClassCastException only when the animation ends.
 */
package app.config2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.KeyEvent
import android.view.View
import callbacks.ActivityRunnable
import com.zenrolio.barcodeplus.databinding.ActivityMainScreenBinding
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

class AnimationEndListener(
    private val source: Any,
    private val target: KeyEvent.Callback,
    private val mode: Int,
) : AnimatorListenerAdapter() {

    // Mode 0 completes an animation handle; any other mode finishes the main screen transition.
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val handle = source as AnimationHandle
                // Android also calls onAnimationEnd after a cancel, so progress is forced to 1.0
                // first and the end dispatch always sees a completed handle.
                handle.state.setProgress(1.0f)
                AnimationDispatcher.dispatchEnd(target as View, handle)
            }
            else -> {
                val binding = source as ActivityMainScreenBinding
                val focusTarget = binding.focusTarget
                // Focus moves to focusTarget now, while the posted runnable runs on a later
                // main-thread pass, after the bottom navigation is already hidden.
                focusTarget.requestFocus()
                focusTarget.post(ActivityRunnable(target as MainScreenActivity, 23))
                val bottomNav = binding.bottomNav
                bottomNav.visibility = View.GONE
            }
        }
    }

}
