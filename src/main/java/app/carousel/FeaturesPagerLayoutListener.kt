/*
 * On the first global layout, marks the whole area of the features pager's inner RecyclerView as
 * excluded from system gestures, so edge swipes go to the carousel rather than to the system. The
 * listener then removes itself.
 */
package app.carousel

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding

class FeaturesPagerLayoutListener(
    private val view: View,
    private val binding: ViewStandardFeaturesCarouselBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first sets the rect only once, from the first laid-out size.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Throws ClassCastException unless the view is a ViewPager2.
        view as ViewPager2
        binding.viewPager.recyclerView?.let { recyclerView ->
            recyclerView.setSystemGestureExclusionRects(
                listOf(Rect(0, 0, recyclerView.width, recyclerView.height))
            )
        }
    }

    /**
     * Null when the first child is not a RecyclerView; in that case nothing is excluded.
     */
    private val ViewPager2.recyclerView
        get() = this.children.firstOrNull() as? RecyclerView
}
