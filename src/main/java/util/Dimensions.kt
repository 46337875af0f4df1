package util

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

object StringUtils {
    /** size in the given TypedValue COMPLEX_UNIT (1 = dp) as whole pixels of the system display. */
    @JvmStatic
    fun toPixels(size: Int, unit: Int): Int =
        TypedValue.applyDimension(unit, size.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
}
