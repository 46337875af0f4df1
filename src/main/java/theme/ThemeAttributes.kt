package theme

import android.content.Context
import android.util.TypedValue

/** The data of the theme attribute attr in context's theme, such as a resolved colour. */
fun resolveAttributeData(context: Context, attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}
