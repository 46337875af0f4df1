/*
 * Paints the date of each group's first barcode row as a header above that row. getItemOffsets
 * reserves topOffset pixels above group heads and nothing for other rows. onDrawOver then draws
 * the date text into that gap, mirroring its x position for right-to-left locales. The font
 * metrics and topOffset are computed lazily once and reused.
 */
package app.history

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToInt
import util.StringUtils

class HeaderItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val textPaint = TextPaint(1).apply {
        color = ContextCompat.getColor(context, 2131099807)
        textSize = TypedValue.applyDimension(2, 14f, Resources.getSystem().displayMetrics)
        letterSpacing = 0.02f
    }
    val bounds = Rect()
    val horizontalInset = StringUtils.toPixels(16, 1)
    val headerHeight = StringUtils.toPixels(20, 1)
    val baselineOffset = StringUtils.toPixels(8, 1)
    val fontMetrics = lazy { textPaint.fontMetrics }
    /**
     * fontMetrics.top is negative, so this adds the text's full upward extent to the header
     * height.
     */
    val topOffset = lazy { headerHeight + (-fontMetrics.value.top) }

    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.findContainingViewHolder(view)
        if (viewHolder !is BarcodeHistoryViewHolder || !viewHolder.item.isHeadOfGroup) {
            outRect.setEmpty()
        } else {
            outRect.set(0, topOffset.value.roundToInt(), 0, 0)
        }
    }

    public override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val save = canvas.save()
        try {
            val isRtl: Boolean
            val locale = Locale.getDefault()
            isRtl = TextUtils.getLayoutDirectionFromLocale(locale) != 0
            // Left-to-right layouts start at horizontalInset. Right-to-left layouts start at the
            // canvas width minus the inset, and the measured text width is subtracted below so the
            // text ends there.
            val x = (if (isRtl) canvas.width else 0) + horizontalInset * (if (isRtl) -1 else 1)
            val result = parent.children.map(ViewToHolderMapper(parent, 0)).filter(SelectorFunction(0) as (Any?) -> Boolean)
            for (entry in result) {
                val pair = entry as Pair<*, *>
                val view = pair.first as View
                val barcodeViewHolder = pair.second as BarcodeHistoryViewHolder
                val item = barcodeViewHolder.item
                val isHeadOfGroup = item.isHeadOfGroup
                if (!isHeadOfGroup) continue
                parent.getDecoratedBoundsWithMargins(view, bounds)
                val measureText = if (isRtl) {
                    x - textPaint.measureText(item.date)
                } else {
                    x.toFloat()
                }
                // Because the top inset is topOffset rounded, this is about the view's top edge.
                // The baseline then sits baselineOffset plus the font's bottom above it. For
                // example, a view top of 120 with an offset of 8 and a bottom of 4 gives a
                // baseline of 108.
                val translationY = bounds.top + view.translationY + topOffset.value
                textPaint.alpha = (view.alpha * 255).roundToInt()
                canvas.drawText(item.date, measureText, (translationY - baselineOffset) - fontMetrics.value.bottom, textPaint)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }
}
