/*
 * Holds a menu row's binding and its item; the item starts as a default MenuItemData with no
 * divider.
 */
package app.menu2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.Extensions

class MenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding by Extensions.viewHolderBinding(this, MenuItemViewBinder(this))
    var item: MenuItem2 = MenuItemData()
}
