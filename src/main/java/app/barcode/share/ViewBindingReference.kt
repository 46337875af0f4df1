/*
 * Wraps a view binding inflater as a fragment-to-binding function, so its bind can be passed where
 * a lambda is expected.
 */
package app.barcode.share

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding3.FragmentViewBindingInflater

class ViewBindingReference(
    private val receiver: FragmentViewBindingInflater<*>
) : Function1<Fragment, ViewBinding> {

    override fun invoke(fragment: Fragment): ViewBinding {
        return receiver.bind(fragment)
    }
}
