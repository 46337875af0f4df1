/*
 * On each call, binds a fragment's view binding by casting receiver to
 * FragmentViewBindingInflater; a receiver of any other type throws ClassCastException.
 */
package app.themes

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding3.FragmentViewBindingInflater

class ViewBindingBinder(
    val receiver: Any
) : (Fragment) -> ViewBinding {
    override fun invoke(f: Fragment): ViewBinding = (receiver as FragmentViewBindingInflater).bind(f)
}
