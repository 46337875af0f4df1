package app.typeface

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import app.font.Size2

/** The given typeface in the weight of [size] (Size2.value, 500-800); before API 28 the typeface is kept. */
@Suppress("UnusedParameter")
fun applyTypefaceWeight(context: Context, base: Typeface?, size: Size2): Typeface {
    val typeface = base ?: Typeface.DEFAULT
    return if (Build.VERSION.SDK_INT >= 28) Typeface.create(typeface, size.value, false) else typeface
}
