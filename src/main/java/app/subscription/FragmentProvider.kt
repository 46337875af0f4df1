/*
 * Wraps a fixed fragment as a zero-argument function that returns it on every call.
 */
package app.subscription

import androidx.fragment.app.E_2
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: E_2) : Lambda<E_2>(0),
    kotlin.jvm.functions.Function0<E_2> {
    override fun invoke(): E_2 = fragment
}
