package product.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import viewbinding.viewBinding
import app.logging.Logging
import app.search.GenericSearchResultItem
import com.zenrolio.barcodeplus.R

class ExpandableProductList<Item : GenericSearchResultItem> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding by viewBinding(ExpandableProductListInflater(this))
    var products: List<Item> = listOf()
    var allProducts: List<Item> = listOf()
    /**
     * The listener is read at click time, so it can be assigned after construction.
     */
    val adapter = ProductListAdapter<Item> {
        onProductClickListener?.invoke(it)
    }

    var onProductClickListener: ((String) -> Unit)? = null

    companion object {}

    init {
        // The layout must be inflated before the binding is used below.
        inflate(context, R.layout.layout_expandable_product_list, this)

        binding.recyclerView.adapter = adapter

        binding.moreButton.setOnClickListener(ProductClickListener(this, 0))
    }

    /**
     * At most two products show at first. The more button shows only when there are more than
     * two, and an empty list hides the whole view.
     */
    fun setProductList(productList: List<Item>) {
        binding.root.visibility = if (productList.isEmpty()) View.GONE else View.VISIBLE
        binding.moreButton.visibility = if (productList.size > 2) View.VISIBLE else View.GONE

        allProducts = productList
        products = if (productList.size <= 2) allProducts else allProducts.subList(0, 2)
        adapter.run {
            val start = items.size
            val end = products.size
            items.clear()
            items.addAll(products)
            // The kept positions are redrawn, then the growth or the shrink is announced. For
            // example, 3 items before and 1 now changes position 0 and removes 1 and 2.
            notifyItemRangeChanged(0, minOf(start, end))
            if (end >= start) notifyItemRangeInserted(start, end - start) else notifyItemRangeRemoved(end, start - end)
        }
    }

    /**
     * Each click reveals up to ten more products. With 25 products, 2 shown become 12, then 22,
     * then all 25, which hides the button.
     */
    fun showMore() {
        products = if (allProducts.size > (products.size + 10)) {
            allProducts.subList(0, (products.size + 10))
        } else {
            allProducts
        }

        if (products.size == allProducts.size) {
            binding.moreButton.visibility = View.GONE
        }
        adapter.run {
            val start = items.size
            val end = products.size
            items.clear()
            items.addAll(products)
            notifyItemRangeInserted(start, end - start)
        }
        Logging.logNamedEvent("CodeItemStoreGetMoreClick") { }
    }
}
