package utils

import android.util.TypedValue
import util.DimensionUtils

/** This many dp as pixels of the system display. */
fun Float.dpToPx(): Float = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this)

fun Int.dpToPx(): Float = toFloat().dpToPx()
