package app.pager

import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.animation.DispatchUpdateListener
import kotlin.jvm.internal.Ref

object ViewPagerAnimator {
    @JvmStatic
    fun smoothScrollToPage(pager: ViewPager2, targetPage: Int, pageWidth: Int) {
        val it = pager
        // Cubic Bezier control points give a slow start and a gentle finish.
        val interpolator = PathInterpolator(0.8f, 0f, 0.35f, 1f)
        val current = pager.currentItem
        val scrollX = targetPage * pageWidth
        // The animated value is the pixel distance still to scroll, e.g. from page 1 to 3 at width
        // 1080 it runs 0 to 2160; going backward gives a negative end.
        val animator = ValueAnimator.ofInt(0, scrollX - current * pageWidth)
        // Shared with the update listener so it can track the last value seen.
        var previousValue = Ref.IntRef()
        // Null when the pager's first child is not a RecyclerView.
        val recyclerView = pager.getChildAt(0).let { if (it is RecyclerView) it else null }
        val target = recyclerView
        animator.addUpdateListener(DispatchUpdateListener(2, previousValue, target))
        animator.addListener(PageSwitchAnimatorListener(it, targetPage))
        animator.interpolator = interpolator
        animator.duration = 600
        animator.start()
    }
}
