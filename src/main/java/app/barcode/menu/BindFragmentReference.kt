/*
 * Adapts a view binding inflater into a plain function from fragment to binding by forwarding each
 * call to its bind method.
 */
package app.barcode.menu

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding3.FragmentViewBindingInflater

class BindFragmentReference(private val receiver: FragmentViewBindingInflater) :
    Function1<Fragment, ViewBinding> {
    override fun invoke(p0: Fragment): ViewBinding {
        return receiver.bind(p0)
    }
}
