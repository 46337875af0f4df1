/*
 * Draws horizontal dividers around history rows and ad rows, and reserves the space they need.
 * getItemOffsets sizes each row's insets from the divider's intrinsic height. onDraw paints
 * barcode-row dividers beneath the children and onDrawOver paints ad dividers on top of them. Both
 * draw passes save the canvas, let getPaddedBounds clip it and restore it in finally, and refill
 * the shared bounds Rect for each child.
 */
package app.history

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.NoWhenBranchMatchedException
import kotlin.math.roundToInt
import util.StringUtils

class DividerItemDecoration(val divider: Drawable) : RecyclerView.ItemDecoration() {
    val bounds = Rect()

    /**
     * With clipToPadding, the canvas is clipped to the padded area and the inner left and right
     * edges are returned. Otherwise nothing is clipped and the span runs from 0 to the full width.
     * The clip lasts until the caller restores the canvas.
     */
    fun getPaddedBounds(canvas: Canvas, parent: RecyclerView): Pair<Int, Int> {
        val clipToPadding = parent.clipToPadding
        val right : Int
        val left : Int
        if (clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            return Pair(left, right)
        }
        right = parent.width
        left = 0
        return Pair(left, right)
    }

    /**
     * Chooses the extra space below an ad by AdPosition ordinal. Ordinal 0 gives 20 and ordinal 2
     * gives 4, each passed through StringUtils.toPixels. Ordinal 1 returns 0 without conversion.
     */
    fun getPositionOffset(position: AdPosition): Int {
        val whenResult = when (position.ordinal) {
            0 -> 20
            1 -> return 0
            2 -> 4
            else -> throw NoWhenBranchMatchedException()
        }
        return StringUtils.toPixels(whenResult, 1)
    }

    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.findContainingViewHolder(view)
        val isAd = viewHolder is AdViewHolder
        if (isAd) {
            val position = StringUtils.toPixels(20, 1)
            // Ads get the divider height plus 20 (converted) on top and the position-dependent
            // space below. onDrawOver places its two dividers from these same numbers.
            outRect.set(0, this.divider.getIntrinsicHeight() + position, 0, getPositionOffset((viewHolder as AdViewHolder).item.position))
        } else if (viewHolder is BarcodeHistoryViewHolder) {
            val isHeadOfGroup = viewHolder.item.isHeadOfGroup
            // Group heads reserve one divider height above and below, while other barcode rows
            // reserve it only below. Any other holder keeps whatever outRect already held.
            if (isHeadOfGroup) {
                outRect.set(0, this.divider.getIntrinsicHeight(), 0, this.divider.getIntrinsicHeight())
            } else {
                outRect.set(0, 0, 0, this.divider.getIntrinsicHeight())
            }
        }
    }

    public override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getLayoutManager() == null) {
            return
        }
        val save = canvas.save()
        try {
            val paddedBounds = getPaddedBounds(canvas, parent)
            val left = paddedBounds.first
            val right = paddedBounds.second
            // Keeps only the pairs whose holder is a BarcodeHistoryViewHolder, so the cast below
            // holds.
            val result = parent.children.map(ViewToHolderMapper(parent, 1)).filter(SelectorFunction(1) as (Any?) -> Boolean)
            for (entry in result) {
                val pair = entry as Pair<*, *>
                val view = pair.first as View
                val viewHolder = pair.second
                parent.getDecoratedBoundsWithMargins(view, this.bounds)
                val isHeadOfGroup = (viewHolder as BarcodeHistoryViewHolder).item.isHeadOfGroup
                if (isHeadOfGroup) {
                    // Extra divider above the first item of a group
                    val top = view.translationY.roundToInt() + bounds.bottom - divider.getIntrinsicHeight() - view.getHeight()
                    // Example: divider 2, view 100 high, decorated bottom 300. The inset box then
                    // spans 196..300, so this draws 196..198 in the top inset, and the divider
                    // below draws 298..300 in the bottom inset.
                    divider.setBounds(left, top - divider.getIntrinsicHeight(), right, top)
                    // Alpha follows the view's alpha, so dividers fade along with rows whose alpha
                    // is animated.
                    divider.setAlpha((view.getAlpha() * 255).roundToInt())
                    divider.draw(canvas)
                }
                val bottom = view.translationY.roundToInt() + bounds.bottom
                divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom)
                divider.setAlpha((view.getAlpha() * 255).roundToInt())
                divider.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    public override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getLayoutManager() == null) {
            return
        }
        val save = canvas.save()
        try {
            val paddedBounds = getPaddedBounds(canvas, parent)
            val left = paddedBounds.first
            val right = paddedBounds.second
            val result = parent.children.map(ViewToHolderMapper(parent, 2)).filter(SelectorFunction(2) as (Any?) -> Boolean)
            val iterator = result.iterator()
            while (iterator.hasNext()) {
                val pair = iterator.next() as Pair<*, *>
                val view = pair.first as View
                val nativeAdViewHolder = pair.second
                parent.getDecoratedBoundsWithMargins(view, this.bounds)
                val item = (nativeAdViewHolder as AdViewHolder).item
                val position = item.position
                // The decorated bottom minus the position offset is the view's bottom, and minus
                // the view height it is the view's top. This divider therefore ends one divider
                // height above the ad's top edge.
                val i2 = view.translationY.roundToInt() + this.bounds.bottom - divider.getIntrinsicHeight() - view.getHeight() - getPositionOffset(position)
                divider.setBounds(left, i2 - divider.getIntrinsicHeight(), right, i2)
                divider.setAlpha((view.getAlpha() * 255).roundToInt())
                divider.draw(canvas)
                val position2 = item.position
                // This divider ends at the ad view's bottom edge. Because onDrawOver runs after
                // the children are drawn, it is painted over the ad's last rows of pixels.
                val i4 = view.translationY.roundToInt() + bounds.bottom - getPositionOffset(position2)
                divider.setBounds(left, i4 - divider.getIntrinsicHeight(), right, i4)
                divider.setAlpha((view.getAlpha() * 255).roundToInt())
                divider.draw(canvas)
            }

        } finally {
            canvas.restoreToCount(save)
        }
    }
}
