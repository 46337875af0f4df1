package gradient

import kotlin.math.cos
import kotlin.math.sin

/**
 * The line of a linear gradient through the middle of a box, at [degrees]: 0 runs from left to
 * right and 90 from top to bottom (as the QR drawable paints it).
 */
class LinearMatrix private constructor(private val degrees: Int) {

    private val dx get() = cos(Math.toRadians(degrees.toDouble())).toFloat()
    private val dy get() = sin(Math.toRadians(degrees.toDouble())).toFloat()

    fun start(width: Float, height: Float): Pair<Float, Float> =
        Pair(width / 2 - dx * width / 2, height / 2 - dy * height / 2)

    fun end(width: Float, height: Float): Pair<Float, Float> =
        Pair(width / 2 + dx * width / 2, height / 2 + dy * height / 2)

    companion object {
        fun fromAngle(degrees: Int) = LinearMatrix(degrees)
    }
}
