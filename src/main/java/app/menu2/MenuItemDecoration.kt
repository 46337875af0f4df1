/*
 * Reserves space for thin colored dividers between menu rows in a RecyclerView and draws them.
 * getItemOffsets gives a top offset only to rows whose MenuItemViewHolder item asks for a divider.
 * onDraw paints a ColorDrawable above those same rows. Sizes and the drawable are lazy, so nothing
 * is resolved from the Context until the first layout or draw.
 */
package app.menu2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.carousel.ColorDrawableProvider
import app.config2.ViewGroupChildren
import app.util.LazyFactory
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as DesignStateStore
import androidx.recyclerview.widget.RecyclerView.State as RecyclerViewState
import shadow.ShadowDrawableProvider
import kotlin.math.roundToInt

class MenuItemDecoration(context: Context) : DesignStateStore() {
    private val dividerDrawable = LazyFactory.createLazy(ColorDrawableProvider(context, 7))
    val dividerHeight = lazy(DimenSizeProvider(context, 2131165801))
    val dividerMargin = lazy(DimenSizeProvider2(context, 2131165804))
    private val dividerInsetStart = lazy(DimenSizeProvider3(context, 2131165803))
    private val dividerInsetEnd = lazy(DimenSizeProvider4(context, 2131165800))
    private val topOffset = LazyFactory.createLazy(ShadowDrawableProvider(this, 3))
    /**
     * Rows of other holder types, and rows without a divider, get all-zero offsets; in the divider
     * case the left, right and bottom offsets stay as passed in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerViewState) {
        val holder = parent.findContainingViewHolder(view)
        if (holder is MenuItemViewHolder && holder.item.shouldShowDivider()) {
            val intValue = (topOffset.value as Number).toInt()
            outRect.set(outRect.left, intValue, outRect.right, outRect.bottom)
        }else {
            outRect.setEmpty()
        }
    }

    // Draws a divider above every item that asks for one.
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerViewState) {
        // The horizontal extent is the parent's padded width shrunk by the start and end insets;
        // for example, width 400, no padding and insets 16 and 8 give 16..392.
        val paddingLeft = parent.paddingLeft + (dividerInsetStart.value as Number).toInt()
        val right = parent.width - parent.paddingRight - (dividerInsetEnd.value as Number).toInt()
        for (pair in ViewGroupChildren(parent).map{Pair(it, parent.findContainingViewHolder(it))}
          .filterNot{it.second == null}) {

            val itemView = pair.first
            val viewHolder = pair.second as MenuItemViewHolder
            if (viewHolder.item.shouldShowDivider()) {
                // The divider ends dividerMargin above the row's visual top, translation included,
                // so it follows animated rows; for example, top 100, translationY 0, margin 4 and
                // height 2 give bounds 94..96.
                val translationY = itemView.top + itemView.translationY.toInt() - (dividerMargin.value as Number).toInt() - (dividerHeight.value as Number).toInt()
                val bottom = (dividerHeight.value as Number).toInt() + translationY
                val colorDrawable = dividerDrawable.value as ColorDrawable
                colorDrawable.setBounds(paddingLeft, translationY, right, bottom)

                // The divider fades with its row: alpha 0.5 gives 127.5, which rounds to 128.
                colorDrawable.alpha = (itemView.alpha * 255f).roundToInt()
                colorDrawable.draw(canvas)
            }
        }
    }
}
