package util

import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {
    /** [value] in the given TypedValue COMPLEX_UNIT (1 = dp) as pixels of the system display. */
    @JvmStatic
    fun applyDimension(unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
}
