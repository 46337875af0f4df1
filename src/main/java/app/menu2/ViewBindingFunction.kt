package app.menu2

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.viewbinding2.DialogViewBinder

/**
 * Adapts binder to a plain function, passing each fragment straight through.
 */
internal class ViewBindingFunction(private val binder: DialogViewBinder) :
    (DialogFragment) -> ViewBinding {
    override fun invoke(p1: DialogFragment): ViewBinding {
        return binder.bind(p1)
    }
}
