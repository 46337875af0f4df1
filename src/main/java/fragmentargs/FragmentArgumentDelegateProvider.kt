/*
 * Creates a required-mode delegate (mode 0) for each property. It uses the given key or, if that
 * is null, a key built by StringUtils.concat from a fixed prefix and the property name.
 */
package fragmentargs

import androidx.fragment.app.Fragment
import app.strings.StringUtils
import kotlin.reflect.KProperty

class FragmentArgumentDelegateProvider<T : Any>(
    private val key: String?,
) {
    fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>,
    ): FragmentArgumentDelegate<T> =
        FragmentArgumentDelegate(
            key ?: StringUtils.concat("com.zenrolio.androidx.", property.name),
            0,
        )
}
