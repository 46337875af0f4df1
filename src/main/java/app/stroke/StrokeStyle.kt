package app.stroke

import graphics.brush.PathEffect
import graphics.brush.StrokeCap
import graphics.brush.StrokeJoin

class StrokeStyle(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: StrokeCap = StrokeCap.Butt,
    val join: StrokeJoin = StrokeJoin.Miter,
    val pathEffect: PathEffect? = null,
) : PaintStyle() {
    /**
     * equals and hashCode must cover the same five fields, or equal styles could land in different
     * hash buckets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        return width == other.width &&
                miter == other.miter &&
                cap == other.cap &&
                join == other.join &&
                pathEffect == other.pathEffect
    }
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        // A null pathEffect contributes 0, so two styles without an effect still hash alike.
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        // Values other than the three known caps or joins print as "Unknown" instead of failing.
        val capName = when (cap) {
            StrokeCap.Butt -> "Butt"
            StrokeCap.Round -> "Round"
            StrokeCap.Square -> "Square"
            else -> "Unknown"
        }
        val joinName = when (join) {
            StrokeJoin.Miter -> "Miter"
            StrokeJoin.Round -> "Round"
            StrokeJoin.Bevel -> "Bevel"
            else -> "Unknown"
        }
        return "Stroke(width=$width, miter=$miter, cap=$capName, join=$joinName, pathEffect=$pathEffect)"
    }

    companion object
}
