/*
 * Creates an optional-mode delegate (mode 1) for each property. Null reads are allowed and null
 * writes remove the key. The key is the given one, or the fixed prefix joined with the property
 * name.
 */
package fragmentargs

import androidx.fragment.app.Fragment
import app.strings.StringUtils
import kotlin.reflect.KProperty

class FragmentArgumentNullableDelegateProvider<T : Any>(
    private val key: String?,
) {
    fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>,
    ): FragmentArgumentDelegate<T?> =
        FragmentArgumentDelegate(
            key ?: StringUtils.concat("com.zenrolio.androidx.", property.name),
            1,
        )
}
