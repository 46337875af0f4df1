/*
 * Sets the scanner view's glow alpha from the animator's float on each frame and invalidates the
 * view. When reversed, the value rises, then falls: 0.25 and 0.75 both give 0.5, which is alpha
 * 127, and 0.5 peaks at 255.
 */
package app.scanner2

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.zenrolio.barcodeplus.ui.view.custom.ScannerAreaView

class ScannerAreaAlphaListener(private val scannerView: ScannerAreaView,
                               private val reversed: Boolean)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val glow: Drawable = scannerView.glowDrawable
        val value: Float
        if (reversed) {
            val animated = animation.animatedValue as Float
            value = if (animated <= 0.5f) animated * 2 else 1 - (animated - 0.5f) * 2
        } else {
            value = animation.animatedValue as Float
        }
        glow.alpha = (value * 255).toInt()
        scannerView.invalidate()
    }
}
