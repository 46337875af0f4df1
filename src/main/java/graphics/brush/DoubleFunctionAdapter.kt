/*
 * Wraps a ColorFunction lambda as a DoubleUnaryOperator, returning its numeric result as a double.
 * Both type values call it the same way, and a lambda that is not a ColorFunction throws
 * ClassCastException.
 */
package graphics.brush

import graphics.colorspace.ColorFunction
import java.util.function.DoubleUnaryOperator
import kotlin.jvm.internal.Lambda

class DoubleFunctionAdapter(
    val function: Lambda<*>,
    val type: Int
) : DoubleUnaryOperator {

    override fun applyAsDouble(d: Double): Double = when (type) {
        0 -> ((function as ColorFunction).invoke(d) as Number).toDouble()
        else -> ((function as ColorFunction).invoke(d) as Number).toDouble()
    }
}
