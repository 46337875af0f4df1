/*
 * Adapts a FragmentViewBindingInflater into a function from a fragment to its view binding by
 * delegating to bind.
 */
package templates

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding3.FragmentViewBindingInflater

public class FragmentBinder(private val receiver: FragmentViewBindingInflater) : (Fragment) -> ViewBinding {
    public override operator fun invoke(fragment: Fragment): ViewBinding {
        return receiver.bind(fragment)
    }
}
