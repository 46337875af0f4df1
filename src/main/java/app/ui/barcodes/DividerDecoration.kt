/*
 * Draws a full-width divider under every visible child of a RecyclerView, using the divider colour
 * and the height from resources.
 */
package app.ui.barcodes

import com.zenrolio.barcodeplus.R
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration : RecyclerView.ItemDecoration() {

    /**
     * onDrawOver paints after the children, so each bar lies on top of whatever sits below its
     * child, and no offsets are reserved. A child whose bottom is at 120 with a 2-pixel height
     * gets a bar from 120 to 122.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paint = Paint().apply {
            color = ContextCompat.getColor(parent.context, R.color.divider_color)
        }

        val dividerWidth =
            parent.context.resources.getDimensionPixelSize(R.dimen.divider_list_item_height)

        parent.forEach { child ->
            c.drawRect(
                0f,
                child.bottom.toFloat(),
                parent.width.toFloat(),
                (child.bottom + dividerWidth).toFloat(),
                paint
            )
        }
    }
}
