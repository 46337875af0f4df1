package s3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * An animation of [totalDuration] ms that is never run on its own but seeked: at play time t the
 * [frame] is drawn scaled and faded in by t / totalDuration, from nothing at 0 to whole at the end.
 */
class SeekableDrawable(private val frame: Drawable, val totalDuration: Long) : Drawable() {
    var currentPlayTime = 0L
        set(value) {
            field = value.coerceIn(0L, totalDuration)
            invalidateSelf()
        }

    private val fraction: Float get() = if (totalDuration == 0L) 1f else currentPlayTime.toFloat() / totalDuration

    override fun onBoundsChange(bounds: Rect) {
        frame.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        if (fraction == 0f) return
        val saved = canvas.save()
        canvas.scale(fraction, fraction, bounds.exactCenterX(), bounds.exactCenterY())
        frame.alpha = (255 * fraction).toInt()
        frame.draw(canvas)
        canvas.restoreToCount(saved)
    }

    override fun setAlpha(alpha: Int) {
        frame.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        frame.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth() = frame.intrinsicWidth

    override fun getIntrinsicHeight() = frame.intrinsicHeight
}
