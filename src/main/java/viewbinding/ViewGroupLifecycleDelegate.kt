/*
 * Ties a view group's binding property to the lifecycle owner found in its view tree, which is
 * null when neither it nor its ancestors have one set.
 */
package viewbinding

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import delegate.ViewBindingProperty

class ViewGroupLifecycleDelegate(
    viewBinder: (ViewGroup) -> ViewBinding
) : ViewBindingProperty<ViewGroup>(viewBinder) {

    override fun getLifecycleOwner(thisRef: ViewGroup): LifecycleOwner? {
        return thisRef.findViewTreeLifecycleOwner()
    }
}
