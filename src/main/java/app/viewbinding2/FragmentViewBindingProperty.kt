/*
 * Chooses the lifecycle owner for a dialog fragment binding: the fragment itself while it has no
 * view, otherwise its view lifecycle owner.
 */
package app.viewbinding2

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import delegate.ViewBindingProperty

public class DialogFragmentViewBindingProperty<in R : DialogFragment, T : ViewBinding>(
  viewBinder: (DialogFragment) -> T
) : ViewBindingProperty<R, T>(viewBinder) {

  override fun getLifecycleOwner(thisRef: R): LifecycleOwner = when (thisRef.view) {
    null -> thisRef
    else -> thisRef.viewLifecycleOwner
  }

}
