/*
 * Leading-margin span that takes up no margin. When it draws on the last line of a layout that is
 * ellipsized, it shifts the canvas right by the line's left offset plus the ellipsis width, both
 * taken from LayoutMetrics. The translation is applied to the given canvas and is not undone here.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.LayoutMetrics
import theme.ThemeHolder

class EllipsisMarginSpan : LeadingMarginSpan {
    /**
     * A margin of zero leaves line wrapping untouched.
     */
    override fun getLeadingMargin(first: Boolean) = 0

    override fun drawLeadingMargin(
        canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
   ) {
       // Nothing is drawn or moved when layout or paint is null.
       if ((layout != null) && (paint != null)) {
           val line = layout.getLineForOffset(start)
           // Only the layout's last line is considered.
           if (line == (layout.lineCount - 1)) {
               ThemeHolder.style
               var ellipsis = layout.getEllipsisCount(line)
               if (ellipsis > 0) {
                   // Shift the ellipsized last line by its left offset plus the ellipsis width
                   val start = LayoutMetrics.getLeftOffset(layout, line, paint)
                   val ellipsisWidth = LayoutMetrics.getEllipsisWidth(layout, line, paint)
                   val offset = start + ellipsisWidth
                   // Example: a left offset of 4f and an ellipsis width of 12f translate the
                   // canvas by 16f; a sum of zero skips the call.
                   if (offset != 0f) {
                       canvas!!.translate(offset, 0f)
                   }
               }
           }
       }
   }
}
