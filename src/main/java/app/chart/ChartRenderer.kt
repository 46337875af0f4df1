/*
 * Keeps the paints, paths and rectangles used to draw the chart and sizes its content to the
 * current bounds. setBounds stores the outer rectangle, and layoutContent then scales dp values by
 * the ratio of that width to the params' maxWidth and insets innerBounds, so setBounds must come
 * first. The two shadow paints have a transparent color, so they draw only their shadow layer. The
 * companion's fitTextSize sets a paint's text size by binary search against width and height
 * limits.
 */
package app.chart

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.TypedValue
import dimensions.dimensionPixels

class ChartRenderer(
    private val params: ChartParams
) {
    // Bounds for drawing (passed from outside)
    private val bounds = RectF()

    val innerBounds = RectF()

    private val textBounds = Rect()
    val outerBounds = RectF()
    private val tempRect = Rect()
    val clipBounds = RectF()

    val path = Path()
    val fillPaint = Paint()
    val strokePath = Path()
    val strokePaint = Paint()

    // Default shadow paint
    val shadowPaint = Paint()
    /**
     * Shadow alpha is 255 * 0.19 = 48.45, truncated to 48.
     */
    init {
        shadowPaint.color = Color.TRANSPARENT
        shadowPaint.setShadowLayer(
            dimensionPixels(1.4f, 1),  // blur radius
            0f,                    // dx
            dimensionPixels(2f, 1),  // dy
            Color.argb((255 * 0.19f).toInt(), 0, 0, 0)
        )
    }

    val titlePaint = Paint().apply {
        typeface = Typeface.DEFAULT_BOLD
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            22.55f,
            Resources.getSystem().displayMetrics
        )
        textAlign = Paint.Align.CENTER
    }

    // Title shadow paint - same as titlePaint but with shadow
    val titleShadowPaint = Paint(titlePaint).apply {
        color = Color.TRANSPARENT
        setShadowLayer(
            dimensionPixels(3.34f, 1),  // blur radius
            0f,                    // dx
            dimensionPixels(1.84f, 1),  // dy
            Color.argb((255 * 0.44f).toInt(), 0, 0, 0)
        )
    }

    // Value text paint (bold, custom size)
    val valuePaint = Paint().apply {
        typeface = Typeface.DEFAULT_BOLD
        color = Color.WHITE
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)
        textAlign = Paint.Align.CENTER
        // Alpha 255 * 0.16 = 40.8 becomes 40.
        setShadowLayer(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, Resources.getSystem().displayMetrics),
            0f,
            dimensionPixels(2f, 1),
            Color.argb((255 * 0.16f).toInt(), 0, 0, 0)
        )
    }

    val intWidth = params.maxWidth.toInt()

    fun layoutContent() {
        // Differs from params.scale: with bounds 164px wide and maxWidth 328 this is 0.5, so the
        // 34dp padding halves; empty bounds give 0, and innerBounds then equals bounds.
        val scale = bounds.width() / params.maxWidth

        // Insets all four sides by padding; a padding above half the bounds width leaves
        // innerBounds with left greater than right.
        val icons: (ChartLayout) -> Unit = { layout ->
            innerBounds.set(
                bounds.left + layout.padding,
                bounds.top + layout.padding,
                bounds.right - layout.padding,
                bounds.bottom - layout.padding
            )
        }

        icons.invoke(
            ChartLayout(
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, Resources.getSystem().displayMetrics) * scale,
                iconSize = params.config.iconCornerRadius * scale,
                iconBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics) * scale,
                labelTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) * scale,
                radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics) * scale,
                textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) * scale,
                contentPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics) * scale,
                textBaseline = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics) * scale,
                textShadowDx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics) * scale,
                textShadowDy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics) * scale,
                strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) * scale
            )
        )
    }

    /**
     * Only stores the rectangle; innerBounds is refreshed by the next layoutContent.
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        bounds.set(left, top, right, bottom)
    }

    companion object {
        // Binary search for the largest text size whose bounds fit maxW/maxH (0 means unconstrained)
        fun Paint.fitTextSize(text: String, textBounds: Rect, maxW: Float, maxH: Float) {
            // Both limits zero leaves textSize as it is.
            if (maxW == 0F && maxH == 0F) return

            var minSize = 0F
            var maxSize = maxH
            if (maxH == 0F) {
                // Height is unconstrained, so the upper bound is scaled from the width at the current size.
                getTextBounds(text, 0, text.length, textBounds)
                // Text size is taken as proportional to width: at size 40 measuring 200px with
                // maxW 100 this gives 20; empty text measuring 0 keeps the current size.
                maxSize = if (textBounds.width() > 0) textSize * maxW / textBounds.width() else textSize
            }

            // If no probe fits, the paint ends at this upper bound.
            var bestSize = maxSize

            // Moving a bound 0.1 past mid makes the range shrink each pass, so the result is
            // within about 0.1 of the largest fitting size.
            while (minSize <= maxSize) {
                val mid = (minSize + maxSize) / 2.0f
                textSize = mid
                getTextBounds(text, 0, text.length, textBounds)

                val fitsW = maxW == 0f || textBounds.width() <= maxW
                val fitsH = maxH == 0f || textBounds.height() <= maxH

                if (fitsW && fitsH) {
                    bestSize = mid
                    minSize = mid + 0.1F
                } else {
                    maxSize = mid - 0.1F
                }
            }

            // textBounds still holds the last probe's measurement, which may differ from
            // bestSize's.
            textSize = bestSize
        }
    }
}
