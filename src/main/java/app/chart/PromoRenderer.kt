package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** Renders promotional content, including text, icon and label, onto a canvas. */
class PromoRenderer(private val params: ChartParams, private val layoutManager: ChartRenderer) {

    /**
     * Draws the entire promotional layout to the canvas, layer by layer.
     */
    fun drawPromo(canvas: Canvas) {
        val b = layoutManager

        // Draw main body and border
        canvas.drawPath(b.path, b.fillPaint)
        canvas.drawPath(b.strokePath, b.strokePaint)

        // Draw the inner card section
        val cRadii = params.defaultSize
        // params.defaultSize is used as both the x and y corner radius.
        canvas.drawRoundRect(b.innerBounds, cRadii, cRadii, b.shadowPaint)

        // Draw icon if present
        params.config.icon?.draw(canvas)

        // Draw title text with shadow
        val titleText = params.config.text
        val titleBounds = b.outerBounds
        // The shadow is drawn first, with the same text and bounds, so the title paint lands on
        // top of it.
        drawCenteredText(canvas, titleText, titleBounds, b.titleShadowPaint)
        drawCenteredText(canvas, params.config.text, titleBounds, b.titlePaint)

        // Draw value text
        drawCenteredText(canvas, params.label, b.clipBounds, b.valuePaint)
    }

    companion object {
        /** Draws [text] centered horizontally and vertically in [bounds]. */
        @JvmStatic
        fun drawCenteredText(canvas: Canvas, text: String, bounds: RectF, paint: Paint) {
            val centerX = bounds.centerX()
            val centerY = bounds.centerY()
            val descent = paint.descent()
            // ascent is negative, so subtracting half of ascent plus descent lowers the baseline
            // to center the glyphs. For example, ascent -30 and descent 10 shift the baseline down
            // by 10 px.
            canvas.drawText(text, centerX, centerY - (paint.ascent() + descent) / 2, paint)
        }
    }
}
