/*
 * Binds a fixed list of menu items to rows. Each row shows the item's title and icon and calls the
 * click callback with that item.
 */
package app.menu2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.component.dialog.R

internal class MenuOptionsAdapter(
    @JvmField val menuOptions: List<MenuItem>,
    @JvmField val onMenuClickListener: (MenuItem) -> Unit
) : RecyclerView.Adapter<MenuItemViewHolder>() {

    override fun getItemCount(): Int {
        return menuOptions.size
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = menuOptions[position]
        with(holder.binding) {
            holder.item = item
            title.setText(item.title)
            icon.setImageResource(item.icon)
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            holder.itemView.setOnClickListener { onMenuClickListener(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        return MenuItemViewHolder(checkNotNull(LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false)))
    }
}
