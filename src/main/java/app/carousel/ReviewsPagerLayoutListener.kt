/*
 * Gives the reviews pager the same one-shot treatment: after the first layout pass, the inner
 * RecyclerView's full bounds are excluded from system edge gestures so swipes stay in the
 * carousel.
 */
package app.carousel

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewUserReviewsBinding

class ReviewsPagerLayoutListener(
    private val view: View,
    private val binding: ViewUserReviewsBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Detached before any work, so later layout passes never update the rect.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view as ViewPager2
        // The rect is in the RecyclerView's own coordinates and spans its width and height.
        binding.viewPager.recyclerView?.let { recyclerView ->
            recyclerView.setSystemGestureExclusionRects(
                listOf(Rect(0, 0, recyclerView.width, recyclerView.height))
            )
        }
    }

    private val ViewPager2.recyclerView
        get() = this.children.firstOrNull() as? RecyclerView
}
