/*
 * Makes the bottom navigation bar visible when an attached animation starts, so the bar is already
 * shown while it animates in.
 */
package app.barcode.screen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zenrolio.barcodeplus.databinding.ActivityMainScreenBinding
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

class BottomNavShowListener(private val target: Any, private val mode: Int) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Mode 0 expects a screen binding as target and any other mode expects the activity; a
        // mismatched target throws ClassCastException here.
        when (mode) {
            0 -> {
                val binding = target as ActivityMainScreenBinding
                binding.bottomNav.visibility = View.VISIBLE
            }
            else -> {
                val activity = target as MainScreenActivity
                activity.binding.bottomNav.visibility = View.VISIBLE
            }
        }
    }
}
