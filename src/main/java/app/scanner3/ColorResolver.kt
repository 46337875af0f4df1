package app.scanner3

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import preferences.PreferenceStore
import ui.prefs.PreferenceProperty
import kotlin.reflect.KProperty

/**
 * View and theme look-ups shared by the bindings and widgets, the preference delegates of
 * ScannerSettings, and the flag that unlocks the premium features without a purchase.
 */
object ColorResolver {

    /** Unlocks the premium features without a purchase while set; nothing sets it in a release. */
    @JvmField
    var isUnlocked = false

    /** The activity that [context] is or wraps. */
    @JvmStatic
    fun findActivity(context: Context): android.app.Activity = app.context.requireActivity(context)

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

    /** The color the theme's [attr] names, or 0 when the theme has none. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int =
        resolveColorStateList(context, attr)?.defaultColor ?: 0

    /** Kind 1: the value lives in the store under the key that [key] gives. */
    @JvmStatic
    fun boolPref(store: PreferenceStore, defaultValue: Boolean, key: (KProperty<*>) -> Any?) =
        PreferenceProperty({ key(it) as String }, store, defaultValue, 1)

    /** A value made by [initializer] on first read, on the main thread only; T is the declared type. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> createLazy(initializer: () -> Any?): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { initializer() as T }

    @JvmStatic
    fun stringPref(store: PreferenceStore, key: (KProperty<*>) -> Any?) = StringPref({ key(it) as String }, store)

    /** The typeface the theme's font [attr] names (a font resource or a family name), or null when the theme has none. */
    @JvmStatic
    fun resolveTypeface(context: Context, attr: Int): android.graphics.Typeface? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        if (value.type == TypedValue.TYPE_STRING && value.resourceId != 0) {
            runCatching { androidx.core.content.res.ResourcesCompat.getFont(context, value.resourceId) }.getOrNull()?.let { return it }
        }
        return value.string?.let { android.graphics.Typeface.create(it.toString(), android.graphics.Typeface.NORMAL) }
    }

    /** Resolves the theme's [attr] into [outValue]; false when the theme has none. */
    @JvmStatic
    fun resolveAttribute(context: Context, attr: Int, outValue: TypedValue, resolveRefs: Boolean): Boolean =
        context.theme.resolveAttribute(attr, outValue, resolveRefs)
}

/** The typeface the theme's font [attr] names, or null (see ColorResolver.resolveTypeface). */
fun Context.resolveTypeface(attr: Int): android.graphics.Typeface? = ColorResolver.resolveTypeface(this, attr)
