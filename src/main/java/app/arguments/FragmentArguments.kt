package app.arguments

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in its arguments under the property's name, so it survives the
 * fragment being recreated. Reading it before it was set throws IllegalStateException.
 */
fun <T> argument(): ReadWriteProperty<Fragment, T> = FragmentArgument(nullable = false)

/** As [argument], but an unset or null value reads as null. */
fun <T> nullableArgument(): ReadWriteProperty<Fragment, T?> = FragmentArgument(nullable = true)

private class FragmentArgument<T>(private val nullable: Boolean) : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val value = thisRef.arguments?.get(property.name)
        check(value != null || nullable) { "Fragment argument ${property.name} is missing" }
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        // A list of parcelables goes in as a parcelable list, so the bundle can be saved.
        if (value is List<*>) {
            args.putParcelableArrayList(property.name, ArrayList(value as List<Parcelable>))
        } else {
            args.putAll(bundleOf(property.name to value))
        }
    }
}
