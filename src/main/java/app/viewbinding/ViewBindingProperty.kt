/*
 * Gives view-binding delegation to ActivityHolder hosts, with the holder itself passed to the base
 * property as its lifecycle owner.
 */
package app.viewbinding

import androidx.lifecycle.LifecycleOwner
import app.activity.ActivityHolder
import app.binding.ViewBinding
import app.viewbinding.base.ViewBindingProperty as BaseViewBindingProperty

class ViewBindingProperty(
    viewBinder: (ActivityHolder) -> ViewBinding,
) : BaseViewBindingProperty<ActivityHolder, ViewBinding>(viewBinder) {
    override fun getLifecycleOwner(thisRef: ActivityHolder): LifecycleOwner =
        thisRef
}
