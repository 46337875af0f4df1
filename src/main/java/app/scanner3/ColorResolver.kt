package app.scanner3

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/**
 * View and theme look-ups shared by the bindings and widgets.
 */
object ColorResolver {

    /** The view with [id] in [view]'s tree, or null. */
    @JvmStatic
    fun <T : View> findView(id: Int, view: View): T? = view.findViewById(id)

    /** The color state list the theme's [attr] names, or null when the theme has none. */
    @JvmStatic
    fun resolveColorStateList(context: Context, attr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) ContextCompat.getColorStateList(context, value.resourceId)
        else ColorStateList.valueOf(value.data)
    }
}
