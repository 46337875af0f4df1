package app.typeface

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import app.font.Size

/** The given typeface in the weight of the size; before API 28 the typeface is kept. */
fun createTypeface(context: Context, base: Typeface?, size: Size): Typeface {
    val typeface = base ?: Typeface.DEFAULT
    return if (Build.VERSION.SDK_INT >= 28) Typeface.create(typeface, size.weight, false) else typeface
}
