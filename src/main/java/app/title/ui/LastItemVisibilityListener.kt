/*
 * Reports through onVisibilityChanged whether the top of a ButtonAdapter row at the end of the
 * list is on screen, recomputed on each scroll callback. The isVisible delegate fires the callback
 * only when the result flips.
 */
package app.title.ui

import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastItemVisibilityListener(
    val onVisibilityChanged: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    private val visibleRect = Rect()
    private val visibilityProperty = VisibilityObserver(false, this)
    var isVisible by visibilityProperty

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Without a LinearLayoutManager and a ConcatAdapter the check is skipped, and isVisible
        // keeps its last value.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter as? ConcatAdapter ?: return
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val pair = adapter.getWrappedAdapterAndPosition(lastVisibleItemPosition)
        isVisible =
            if (pair.first is ButtonAdapter) {
                val lastViewHolder =
                    recyclerView.getChildAt(recyclerView.childCount - 1)
                if (lastViewHolder != null) {
                    recyclerView.getDecoratedBoundsWithMargins(lastViewHolder, visibleRect)
                    val marginLayoutParams =
                        lastViewHolder.layoutParams as? ViewGroup.MarginLayoutParams
                    // The decorated bounds include the top margin, so adding it back measures from
                    // the view's own top. For example, bounds top 980, margin 32 and a height of
                    // 1000 give 1012, which counts as not visible.
                    visibleRect.top += marginLayoutParams?.topMargin ?: 0
                    visibleRect.top < recyclerView.measuredHeight
                } else {
                    false
                }
            } else {
                false
            }
    }
}
