/*
 * Wraps a FragmentViewBindingInflater as a Fragment-to-ViewBinding function, so each invoke
 * returns the receiver's bind result for the given fragment.
 */
package ui.history

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding3.FragmentViewBindingInflater
import kotlin.jvm.functions.Function1

class BindingFunction(
    private val receiver: FragmentViewBindingInflater
) : Function1<Fragment, ViewBinding> {

    override fun invoke(p0: Fragment): ViewBinding {
        return receiver.bind(p0)
    }
}
