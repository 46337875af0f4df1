package app.scanner3

import platform.android.SharedPreferencesStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * String delegate backed by SharedPreferencesStore; an unset key reads as "".
 */
class StringPref(
    val keyFunction: (KProperty<*>) -> String,
    val storage: SharedPreferencesStore,
) : ReadWriteProperty<Any, String> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        storage.getString(keyFunction(property), "") ?: ""

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        storage.putString(keyFunction(property), value)
    }
}
