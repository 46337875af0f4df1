/*
 * RecyclerView adapter over a mutable item list that its owner refills and then sends change
 * notifications for. Each bound row loads the item image with Coil, shows the title and the
 * formatted price, and reports clicks with the item link.
 */
package product.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.GenericSearchResultItem
import coil.load
import com.zenrolio.barcodeplus.R

class ProductListAdapter<Item : GenericSearchResultItem>(
    val onProductClick: (data: String) -> Unit
) : RecyclerView.Adapter<ProductItemViewHolder>() {
    /**
     * Public and mutable so the owning list can clear and refill it; the adapter itself only reads
     * it.
     */
    val items = listOf<Item>().toMutableList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProductItemViewHolder, position: Int) {
        val item = items[position]

        holder.binding.run {
            imagePreview.load(item.imageLink)
            title.text = item.title
            // The price is formatted through the item_search_price string resource using the row's
            // context.
            price.text = price.context.getString(R.string.item_search_price, item.price)
            // A click hands the item's link to onProductClick.
            root.setOnClickListener { onProductClick(item.itemLink) }
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductItemViewHolder {
        return ProductItemViewHolder(
            this, LayoutInflater.from(parent.context).inflate(R.layout.layout_product_list_item, parent, false)
        )
    }

}
