/*
 * Switches the main screen into and out of selection mode when invoked with the selection flag. It
 * swaps the normal and multi-selection view groups and slides the bottom bar off screen or back.
 */
package app.barcode.screen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isVisible
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

internal class SelectionVisibilityUpdater(
    private val activity: MainScreenActivity,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isSelecting: Boolean) {
        val isVisible = isSelecting
        activity.run {
            binding.mainNoSelectionGroup.isVisible = !isVisible
            binding.multiselectionGroup.isVisible = isVisible

            if (isVisible) {
                binding.bottomBar.run {
                    // Slides the bar down by its own height over 80 ms and hides it once the slide
                    // ends.
                    animate()
                        .translationY(height.toFloat())
                        .setDuration(80L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.bottomBar.isVisible = false
                            }
                        })
                }
            } else {
                binding.bottomBar.run {
                    animate()
                        .translationY(0f)
                        .setDuration(80L)
                        .setListener(object : AnimatorListenerAdapter() {
                            // Shown as the slide starts, so the bar is visible while it rises
                            // back; unlike the search version, there is no start delay.
                            override fun onAnimationStart(animation: Animator) {
                                binding.bottomBar.isVisible = true
                            }
                        })
                }
            }
        }
    }
}
