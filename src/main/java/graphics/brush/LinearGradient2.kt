package graphics.brush

import android.graphics.Shader
import app.barcode.design.GeoFormatter
import app.text2.ViewUtils2
import graphics.geometry.Offset
import graphics.geometry.Size
import kotlin.math.abs

/**
 * Brush that creates a linear gradient shader along the line connecting [start] and [end].
 *
 * @param colors colors of the gradient
 * @param stops optional positions of the colors along the line connecting start and end
 * @param start the coordinate where the linear gradient begins
 * @param end the coordinate where the linear gradient ends
 * @param tileMode tile mode handed to the shader
 */
class LinearGradient2(
    val colors: List<Color>,
    val stops: List<Float>? = null,
    /** The offset the gradient starts at. */
    val start: Offset,
    /** The offset the gradient ends at. */
    val end: Offset,
    val tileMode: Int = 0
) : ShaderBrush() {

    /**
     * The size is the absolute distance between the two ends on each axis. For example, start
     * (0,10) and end (30,40) give 30 by 30.
     */
    override val intrinsicSize: Size
        get() {
            val startX: Float = start.getX()
            val startY: Float = start.getY()
            val endX: Float = end.getX()
            val endY: Float = end.getY()
            // Each dimension is NaN when either of its coordinates is infinite or NaN.
            val width = if (!startX.isInfinite() && !startX.isNaN() && !endX.isInfinite() && !endX.isNaN()) {
                abs(start.getX() - end.getX())
            } else {
                Float.NaN
            }
            val height = if (!startY.isInfinite() && !startY.isNaN() && !endY.isInfinite() && !endY.isNaN()) {
                abs(start.getY() - end.getY())
            } else {
                Float.NaN
            }
            return GeoFormatter.createSize(width, height)
        }

    override fun createShader(size: Size): Shader {
        // A coordinate of positive infinity is replaced by the matching edge of size. For example,
        // end (∞,∞) on a 100 by 50 area becomes (100,50). Negative infinity and NaN pass through
        // unchanged.
        val startX =
            if (start.getX() == Float.POSITIVE_INFINITY) size.getWidth() else start.getX()
        val startY =
            if (start.getY() == Float.POSITIVE_INFINITY) size.getHeight() else start.getY()
        val endX = if (end.getX() == Float.POSITIVE_INFINITY) size.getWidth() else end.getX()
        val endY = if (end.getY() == Float.POSITIVE_INFINITY) size.getHeight() else end.getY()
        // Colors, stops and tileMode are passed on unchanged, and null stops stay null.
        return linearGradient(
            ViewUtils2.packFloats(startX, startY),
            ViewUtils2.packFloats(endX, endY),
            colors, stops, tileMode
        )
    }

    /**
     * Offsets are compared with Offset.equalsOffset and tile modes with tileModeEquals. hashCode
     * covers the same five fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LinearGradient2) {
            return false
        }

        if (colors != other.colors) {
            return false
        }
        if (stops != other.stops) {
            return false
        }
        if (!Offset.equalsOffset(start, other.start)) {
            return false
        }
        if (!Offset.equalsOffset(end, other.end)) {
            return false
        }
        if (!tileModeEquals(tileMode, other.tileMode)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        // start and end are printed only when ViewUtils2.isPackedNaN returns true for them.
        val startValue =
            if (ViewUtils2.isPackedNaN(start)) {
                "start=${Offset.toStringOffset(start)}, "
            } else {
                ""
            }
        val endValue =
            if (ViewUtils2.isPackedNaN(end)) {
                "end=${Offset.toStringOffset(end)}, "
            } else {
                ""
            }
        // The text is labelled LinearGradient, not LinearGradient2.
        return "LinearGradient(colors=$colors, " +
            "stops=$stops, " +
            "${startValue}${endValue}tileMode=${tileModeToString(tileMode)})"
    }
}
