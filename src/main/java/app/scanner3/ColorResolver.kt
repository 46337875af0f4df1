package app.scanner3

import android.view.View
import androidx.viewbinding.ViewBindings
import platform.android.SharedPreferencesStore
import ui.prefs.PreferenceProperty
import kotlin.reflect.KProperty

/**
 * Shared helpers: view lookup for the generated bindings, the preference delegates of
 * ScannerSettings, and the flag that unlocks the premium features without a purchase.
 */
object ColorResolver {

    /** Unlocks the premium features without a purchase while set; nothing sets it in a release. */
    @JvmField
    var isUnlocked = false

    @JvmStatic
    fun <T : View> findView(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)

    /** Kind 1: the value lives in the store under the key that [key] gives. */
    @JvmStatic
    fun boolPref(store: SharedPreferencesStore, defaultValue: Boolean, key: (KProperty<*>) -> String) =
        PreferenceProperty(key, store, defaultValue, 1)

    @JvmStatic
    fun stringPref(store: SharedPreferencesStore, key: (KProperty<*>) -> String) = StringPref(key, store)
}
