package app.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object PreferenceDelegates {
    /** A Boolean property stored in prefs under key; false until first written. */
    fun create(prefs: SharedPreferences, key: String): ReadWriteProperty<Any?, Boolean> =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(key, false)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
                prefs.edit().putBoolean(key, value).apply()
            }
        }

    /** The same, stored under the key that [key] gives for the property. */
    fun create(prefs: SharedPreferences, key: (KProperty<*>) -> Any?): ReadWriteProperty<Any?, Boolean> =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = create(prefs, key(property) as String).getValue(thisRef, property)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
                create(prefs, key(property) as String).setValue(thisRef, property, value)
        }
}
