package utils

import android.content.res.Resources
import android.util.TypedValue

/** This many dp as pixels of the system display. */
fun Float.dpToPx(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun Int.dpToPx(): Float = toFloat().dpToPx()
