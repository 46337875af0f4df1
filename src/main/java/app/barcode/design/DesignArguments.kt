package app.barcode.design

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in its arguments under [key], so that it survives the fragment being
 * recreated and reaches the view model's saved state (the arguments are its defaults).
 */
fun <T : Parcelable> argument(key: String): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return checkNotNull(thisRef.requireArguments().getParcelable<Parcelable>(key) as T?) { "Fragment argument $key is missing" }
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putParcelable(key, value)
    }
}

/** As [argument], for a value that may be absent. */
fun <T : Parcelable> nullableArgument(key: String): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return thisRef.arguments?.getParcelable<Parcelable>(key) as T?
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putParcelable(key, value)
    }
}
