package app.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in its arguments under the property's name, so it survives the
 * fragment being recreated by the framework.
 */
inline fun <reified T : Parcelable> argument(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            @Suppress("DEPRECATION")
            return checkNotNull(thisRef.requireArguments().getParcelable<T>(property.name)) {
                "Fragment argument ${property.name} is missing"
            }
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            args.putParcelable(property.name, value)
        }
    }
