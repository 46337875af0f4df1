package app.utils

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the preferences under its own name: read with the given getter, written by
 * the value's type (null removes the key).
 */
class WrappedDelegate<T>(
    private val preferences: SharedPreferences,
    private val read: SharedPreferences.(String) -> T,
) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = preferences.read(property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val key = property.name
        preferences.edit().apply {
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            }
        }.apply()
    }
}
