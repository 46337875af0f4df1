/*
 * Maps a Kotlin Boolean property to a stored value: it computes the key from the property once and
 * routes reads and writes by kind.
 */
package ui.prefs

import android.content.SharedPreferences
import preferences.PreferenceStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Boolean delegate backed by SharedPreferences when kind is 0, or by the PreferenceStore (the app's SharedPreferencesStore)
 * otherwise. A storage of the wrong type for kind throws ClassCastException.
 */
class PreferenceProperty(
    val keyFunction: Function1<KProperty<*>, String>,
    val storage: Any,
    val defaultValue: Boolean,
    val kind: Int
) : ReadWriteProperty<Any, Boolean> {

    /**
     * Cached by the first keyFor call; later calls return it even for a different property, so one
     * instance should back one property.
     */
    var key: String? = null

    internal fun keyFor(property: KProperty<*>): String {
        if (key == null) {
            key = keyFunction(property)
        }

        return key!!
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Boolean
    ) {
        when (kind) {
            0 -> {
                val editor = (storage as SharedPreferences).edit()
                editor.putBoolean(keyFor(property), value)
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, without reporting failure.
                editor.apply()
            }
            else -> (storage as PreferenceStore).putBoolean(keyFor(property), value)
        }
    }

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): Boolean {
        return when (kind) {
            // SharedPreferences returns defaultValue for an absent key, and the same default is
            // passed to PreferenceStore.
            0 -> (storage as SharedPreferences).getBoolean(keyFor(property), defaultValue)
            else -> (storage as PreferenceStore).getBoolean(keyFor(property), defaultValue)
        }

    }
}
