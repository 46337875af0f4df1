/*
 * Scopes a fragment's view binding to its view lifecycle owner instead of the fragment itself,
 * whose lifecycle can outlive several destroyed and recreated views.
 */
package app.viewbinding3

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import delegate.ViewBindingProperty

/**
 * [ViewBindingProperty] for fragments, bound to the fragment's view lifecycle.
 */
class FragmentViewLifecycleProperty<in R : Fragment, out T : ViewBinding>(
    viewBinder: (R) -> T,
) : ViewBindingProperty<R, T>(viewBinder) {

    override fun getLifecycleOwner(thisRef: R): LifecycleOwner {
        return thisRef.viewLifecycleOwner
    }
}
