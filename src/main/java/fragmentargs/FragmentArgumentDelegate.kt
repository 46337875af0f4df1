/*
 * Property delegate that keeps a fragment property in the fragment's arguments Bundle under one
 * key. The first write creates the Bundle if none exists. Reads fetch the raw value by key and
 * cast it to T without a type check.
 */
package fragmentargs

import android.os.Bundle
import androidx.fragment.app.Fragment
import bundle.putValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Mode 0 requires the argument to be present; any other mode treats it as optional.
class FragmentArgumentDelegate<T>(private val key: String, private val mode: Int) : ReadWriteProperty<Fragment, T> {
    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T,
    ) {
        when (mode) {
            0 -> {
                val args = thisRef.getArguments() ?: Bundle().also { thisRef.setArguments(it) }
                // value!! throws on null, so a required argument can never be cleared.
                args.putValue(key, value!!)
            }
            else -> {
                val args = thisRef.getArguments() ?: Bundle().also { thisRef.setArguments(it) }
                when (value) {
                    // Removing the key on null makes later reads return null rather than an old
                    // value.
                    null -> args.remove(key)
                    else -> args.putValue(key, value)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T {
        return when (mode) {
            0 -> {
                // If the Bundle or the key is missing, this fails with the property name. A wrong
                // stored type only fails where the value is used, because the generic cast is
                // unchecked.
                return ((thisRef.getArguments()?.get(key) ?: null)
                    ?: error("Property ${property.name} could not be read")) as T
            }
            else -> {
                // Missing arguments or a missing key yield null.
                thisRef.getArguments()?.get(key) as T
            }
        }
    }
}
