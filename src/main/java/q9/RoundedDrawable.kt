/*
 * Wraps another drawable and clips it to a rounded rectangle. Bounds, alpha, bitmap filtering and
 * the colour filter are passed to the inner drawable, and the clip path is rebuilt whenever the
 * bounds change.
 */
package q9

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** Draws [inner] clipped to a rectangle with corners of [cornerRadius] pixels. */
class RoundedDrawable(val inner: Drawable, private val cornerRadius: Float) : Drawable() {
    private val clip = Path()

    override fun onBoundsChange(bounds: Rect) {
        inner.bounds = bounds
        clip.reset()
        clip.addRoundRect(RectF(bounds), cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // Saving and restoring around the clip keeps it from limiting what the canvas draws
        // afterwards.
        val saved = canvas.save()
        canvas.clipPath(clip)
        inner.draw(canvas)
        canvas.restoreToCount(saved)
    }

    /**
     * Gives outline-based shadows and clipping the same rounded shape.
     */
    override fun getOutline(outline: Outline) = outline.setRoundRect(bounds, cornerRadius)

    override fun setFilterBitmap(filter: Boolean) = inner.setFilterBitmap(filter)

    override fun setAlpha(alpha: Int) {
        inner.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        inner.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the cut corners leave pixels uncovered, whatever the inner
     * drawable's opacity.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth() = inner.intrinsicWidth

    override fun getIntrinsicHeight() = inner.intrinsicHeight
}
