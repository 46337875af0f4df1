/*
 * Chains star animations. When one star's animation ends, its horizontal scale eases back to 1
 * over 140 ms. The next star, which may be null, is then handed to a ShapeItem listener on that
 * new animation, so each step starts from the end of the one before.
 */
package app.rating.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView

internal class StarAnimationListener(
    private val star: StarView,
    private val nextStar: StarView?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // No implementation.
    }

    override fun onAnimationEnd(animation: Animator) {
        val contentPreference = ObjectAnimator.ofFloat(
            star,
            View.SCALE_X,
            1f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 140L
            start()
        }

        // The listener is attached after start() is called, so only callbacks fired after this
        // point reach it.
        contentPreference.addListener(ShapeItem(nextStar))
    }

    override fun onAnimationCancel(animation: Animator) {
        // No implementation.
    }

    override fun onAnimationRepeat(animation: Animator) {
        // No implementation.
    }
}
