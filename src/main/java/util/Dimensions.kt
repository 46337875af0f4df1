package util

import kotlin.math.roundToInt

object StringUtils {
    /** Fails unless [value] is null. */
    @JvmStatic
    fun assertNull(value: Any?) = check(value == null) { "Expected null: $value" }

    /** size in the given TypedValue COMPLEX_UNIT (1 = dp) as whole pixels of the system display. */
    @JvmStatic
    fun toPixels(size: Int, unit: Int): Int = DimensionUtils.applyDimension(unit, size.toFloat()).roundToInt()

    @JvmStatic
    fun toPixels(size: Float, unit: Int): Int = DimensionUtils.applyDimension(unit, size).roundToInt()
}
