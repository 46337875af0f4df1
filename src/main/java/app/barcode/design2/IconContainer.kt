/*
 * Lays out preview cells in a row as equal squares: updateChildren sets how many ColorPreviewView
 * children exist, and onMeasure sizes them from the width.
 */
package app.barcode.design2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

internal class IconContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var clickListener: ((StateProvider) -> Unit)? = null

    var childrenCapacity: Int = 0

    fun updateChildren(items: List<StateProvider>) {
        // Only the item count is used: existing children are kept, extras are removed from the
        // end, and missing ones are appended as new previews.
        if (items.size == childCount) return

        if (items.size < childCount) {
            removeViews(/* start = */items.size, /* count = */childCount - items.size)
        } else {
            repeat(times = items.size - childCount) {
                addView(ColorPreviewView(context = context))
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A desired size of 0 means only an EXACTLY spec gives a non-zero width.
        val measuredWidth = resolveSize(/* size = */0, /* measureSpec = */widthMeasureSpec)

        // A positive childrenCapacity fixes the slot count, so cells keep one size however many
        // are present. Otherwise the child count is used, or 1 when there are no children.
        // Example: width 600, capacity 5 and three children give 120 by 120 squares.
        val fixedCount = if (childrenCapacity > 0) childrenCapacity else childCount.takeIf { i -> i > 0 } ?: 1
        val measureSize = measuredWidth / fixedCount

        for (childId in 0 until childCount) {
            getChildAt(childId).measure(
                /* widthMeasureSpec = */MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY),
                /* heightMeasureSpec = */MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY),
            )
        }

        setMeasuredDimension(measuredWidth, measureSize)
    }
}
