/*
 * Scales a view evenly on each animator frame, linearly from startScale by scaleRange. For
 * example, start 0.96 and range 0.08 give 1.00 at fraction 0.5.
 */
package app.subscription.ui

import android.animation.ValueAnimator
import android.view.View

internal class ScaleUpdateListener(
    val view: View,
    val startScale: Float,
    val scaleRange: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val scale = startScale + scaleRange * it.animatedFraction
        view.scaleX = scale
        view.scaleY = scale
    }
}
