package units

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * [value] in the TypedValue complex [unit] (1 is dp), as whole pixels of the system display.
 */
fun toPx(value: Float, unit: Int): Int =
    TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).roundToInt()
