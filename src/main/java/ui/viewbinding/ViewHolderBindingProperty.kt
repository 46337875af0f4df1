/*
 * Gives RecyclerView view holders a view-binding delegate whose lifecycle owner comes from the
 * item view's tree. That owner is null when neither the item view nor any parent has one set.
 */
package ui.viewbinding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import delegate.ViewBindingProperty

class ViewHolderBindingProperty(viewBinder: (RecyclerView.ViewHolder) -> ViewBinding) :
    ViewBindingProperty<RecyclerView.ViewHolder, ViewBinding>(viewBinder) {
    override fun getLifecycleOwner(thisRef: RecyclerView.ViewHolder): LifecycleOwner? =
        thisRef.itemView.findViewTreeLifecycleOwner()
}
