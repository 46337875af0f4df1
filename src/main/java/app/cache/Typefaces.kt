package app.cache

import android.content.Context
import android.graphics.Typeface
import android.os.Build

/** [base] in the font [weight] (100-900); before API 28 the typeface is kept. */
@Suppress("UnusedReceiverParameter")
fun Context.resolveTypeface(base: Typeface?, weight: Int): Typeface {
    val typeface = base ?: Typeface.DEFAULT
    return if (Build.VERSION.SDK_INT >= 28) Typeface.create(typeface, weight, false) else typeface
}
