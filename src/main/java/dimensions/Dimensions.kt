package dimensions

import util.DimensionUtils
import kotlin.math.roundToInt

/** [value] in the given TypedValue COMPLEX_UNIT as pixels of the system display. */
fun dimensionPixels(value: Float, unit: Int): Float = DimensionUtils.applyDimension(unit, value)

/** As [dimensionPixels], rounded to whole pixels. */
fun dimensionPixelSize(value: Float, unit: Int): Int = dimensionPixels(value, unit).roundToInt()
