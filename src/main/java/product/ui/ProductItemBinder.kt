/*
 * Function object that binds the product list item layout to the itemView of the holder passed to
 * its constructor and returns the generated binding.
 */
package product.ui

import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.barcodeplus.databinding.LayoutProductListItemBinding

class ProductItemBinder(private val holder: ProductItemViewHolder) : (RecyclerView.ViewHolder) -> LayoutProductListItemBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): LayoutProductListItemBinding {
        return LayoutProductListItemBinding.bind(holder.itemView)
    }
}
