/*
 * Switches the main screen between its normal layout and its search layout each time it is invoked
 * with the search flag. Entering search locks the drawer shut, swaps the view groups and slides
 * the bottom bar out. Leaving search unlocks the drawer, closes the keyboard and slides the bar
 * back after a short pause.
 */
package app.barcode.screen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

internal class SearchVisibilityUpdater(
    private val activity: MainScreenActivity,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isSearching: Boolean) {
        val isVisible = isSearching
        activity.run {
            binding.crossPromotionDrawer.setDrawerLockMode(
                if (isVisible) {
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                } else {
                    DrawerLayout.LOCK_MODE_UNLOCKED
                }
            )

            binding.mainGroup.isVisible = !isVisible
            binding.searchGroup.isVisible = isVisible

            // Hidden on both paths; SearchTextWatcher shows it again once text is typed.
            binding.searchDeleteButton.isVisible = false

            if (isVisible) {
                binding.bottomBar.run {
                    // Slides the bar down by its own height (for example 56 px for a 56 px bar) so
                    // it goes off screen, then hides it when the slide ends.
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
                // Falls back to the content view when nothing has focus, so the keyboard can still
                // be hidden.
                val focusedView = currentFocus ?: ActivityCompat.requireViewById<View>(this, android.R.id.content)
                WindowCompat.getInsetsController(window, focusedView).hide(WindowInsetsCompat.Type.ime())

                binding.bottomBar.run {
                    animate()
                        .translationY(0f)
                        .setDuration(80L)
                        .setStartDelay(80L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                binding.bottomBar.isVisible = true
                            }
                        })
                }
            }
        }
    }
}
