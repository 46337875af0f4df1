package app.scanner3

import preferences.PreferenceStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * String delegate backed by the preference store; an unset key reads as "".
 */
class StringPref(
    val keyFunction: (KProperty<*>) -> String,
    val storage: PreferenceStore,
) : ReadWriteProperty<Any, String> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        storage.getString(keyFunction(property), "") ?: ""

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        storage.putString(keyFunction(property), value)
    }
}
