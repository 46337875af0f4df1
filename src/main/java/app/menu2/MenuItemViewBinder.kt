package app.menu2

import com.zenrolio.component.dialog.databinding.ItemMenuBinding
import ui.viewbinding.ViewHolderViewBinder as ViewHolderBinder

// Binds the item layout of the view holder given at construction.
class MenuItemViewBinder(private val itemView:androidx.recyclerview.widget.RecyclerView.ViewHolder) : (androidx.recyclerview.widget.RecyclerView.ViewHolder) -> ItemMenuBinding{

    /**
     * The argument is ignored.
     */
    override fun invoke(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): ItemMenuBinding {
        // Each call creates a new binder that binds itemView as ItemMenuBinding.
        return ViewHolderBinder(ItemMenuBinding::class.java).bind(itemView)
    }
}
