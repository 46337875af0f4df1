package units

import android.util.TypedValue
import util.DimensionUtils
import kotlin.math.roundToInt

/**
 * [value] in the TypedValue complex [unit] (1 is dp), as whole pixels of the system display.
 */
fun toPx(value: Float, unit: Int): Int =
    DimensionUtils.applyDimension(unit, value).roundToInt()

/** This many dp in whole pixels of the system display. */
fun Int.dpToPx(): Int = toPx(toFloat(), TypedValue.COMPLEX_UNIT_DIP)

/** This pixel size rounded to whole pixels. */
fun Float.toIntPixels(): Int = roundToInt()
