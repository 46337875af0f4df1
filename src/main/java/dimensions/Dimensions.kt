package dimensions

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/** [value] in the given TypedValue COMPLEX_UNIT as pixels of the system display. */
fun dimensionPixels(value: Float, unit: Int): Float =
    TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

/** As [dimensionPixels], rounded to whole pixels. */
fun dimensionPixelSize(value: Float, unit: Int): Int = dimensionPixels(value, unit).roundToInt()
