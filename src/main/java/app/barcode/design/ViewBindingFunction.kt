/*
 * Adapts a FragmentViewBindingInflater into a plain function from a Fragment to its ViewBinding by
 * delegating to bind.
 */
package app.barcode.design

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding3.FragmentViewBindingInflater

class ViewBindingFunction(private val binder: FragmentViewBindingInflater<*>) :
    kotlin.jvm.functions.Function1<Fragment, ViewBinding> {

    override fun invoke(p0: Fragment): ViewBinding {
        return binder.bind(p0)
    }
}
