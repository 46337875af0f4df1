/*
 * Wraps a dialog binder as a function, so a binding property can obtain a fragment's binding by
 * calling it.
 */
package app.menu2

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.viewbinding2.DialogFragmentViewBinder as DialogViewBinder

internal class ViewBindingFunction<T : ViewBinding>(private val binder: DialogViewBinder<T>) :
    (DialogFragment) -> T {
    override fun invoke(p1: DialogFragment): T {
        return binder.bind(p1)
    }
}
