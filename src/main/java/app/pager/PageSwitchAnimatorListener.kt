package app.pager

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.DispatchRunnable

class PageSwitchAnimatorListener(
    val pager: ViewPager2,
    val targetPage: Int,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) = Unit
    /**
     * Android also calls onAnimationEnd after a cancel, so the page switch still runs when the
     * animation is cut short.
     */
    override fun onAnimationEnd(animation: Animator) {
        pager.e(targetPage, true)
        pager.post(DispatchRunnable(pager, 22))
    }
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
}
