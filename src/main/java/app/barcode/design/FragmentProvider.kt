/*
 * Returns the wrapped fragment each time the function is invoked.
 */
package app.barcode.design

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? = fragment
}
