/*
 * Sets a Paint's colour and shader to fill one part of the code, over a square given by its
 * top-left corner and side. The gradients clamp at their ends, so colours do not repeat past the
 * square.
 */
package dalvelor

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Fill of one part of the code. A gradient spans the area it is applied over.
 */
sealed interface QrColor {
    fun applyTo(paint: Paint, left: Float, top: Float, size: Float)

    data class Solid(val color: Int) : QrColor {
        override fun applyTo(paint: Paint, left: Float, top: Float, size: Float) {
            // Clears any shader a gradient left on a reused paint, since it would otherwise
            // override the colour.
            paint.shader = null
            paint.color = color
        }
    }

    /** [angle] in degrees, 0 running from left to right and 90 from top to bottom. */
    data class Linear(val startColor: Int, val endColor: Int, val angle: Int) : QrColor {
        override fun applyTo(paint: Paint, left: Float, top: Float, size: Float) {
            // The gradient runs through the square's centre along the angle, half the side each
            // way. E.g. left 0, top 0, size 100, angle 90 goes from (50,0) to (50,100).
            val half = size / 2
            val cx = left + half
            val cy = top + half
            val rad = Math.toRadians(angle.toDouble())
            val dx = (cos(rad) * half).toFloat()
            val dy = (sin(rad) * half).toFloat()
            paint.color = startColor
            paint.shader = LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, startColor, endColor, Shader.TileMode.CLAMP)
        }
    }

    data class Radial(val centerColor: Int, val edgeColor: Int) : QrColor {
        override fun applyTo(paint: Paint, left: Float, top: Float, size: Float) {
            paint.color = centerColor
            // The radius is at least 1, because RadialGradient rejects a radius of zero or less,
            // which an empty square would give.
            paint.shader = RadialGradient(left + size / 2, top + size / 2, max(size / 2, 1f), centerColor, edgeColor, Shader.TileMode.CLAMP)
        }
    }
}
