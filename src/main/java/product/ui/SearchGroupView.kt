/*
 * Compound view holding four store search items. setConfig hides the whole group when no store is
 * marked visible. Otherwise, it wires each item from its ItemConfig. bindSearchResult places an
 * expandable product list under a store item for each matching entry in the results. Clicks on
 * store items run the config action through ProductClickListener with type code 1. Clicks on
 * products pass the item link to the caller's callback.
 */
package product.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import viewbinding.viewBinding
import app.search.GenericSearchResult
import app.search.GenericSearchResultItem
import app.search.StoreType
import app.search.StoresSearchResult
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.view.search.SearchItem

class SearchGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding by viewBinding(SearchGroupInflater(this))

    init {
        inflate(context, R.layout.layout_search_group, this)
    }

    companion object {
        /**
         * A visible item gets a listener that runs the config action. A hidden item is set to GONE
         * and gets no listener.
         */
        private fun configureItem(item: SearchItem, config: ItemConfig) {
            if (config.isVisible) {
                item.setOnClickListener(ProductClickListener(config, 1))
            } else {
                item.visibility = View.GONE
            }
        }
    }

    fun setConfig(config: SearchConfig) {
        val (googleButtonIsVisible, googleClickAction) = config.googleConfig
        val (walmartButtonIsVisible, walmartClickAction) = config.walmartConfig
        val (amazonButtonIsVisible, amazonClickAction) = config.amazonConfig
        val (ebayButtonIsVisible, ebayClickAction) = config.ebayConfig

        // Apply visibility and click listeners via helper function
        binding.run {
            // The group is hidden only when all four flags are false; in that case, no item is
            // configured. If even one store is visible, all four items go through configureItem.
            if (!(googleButtonIsVisible || ebayButtonIsVisible || amazonButtonIsVisible || walmartButtonIsVisible)) {
                root.visibility = View.GONE
            } else {
                configureItem(google, config.googleConfig)
                configureItem(amazon, config.amazonConfig)
                configureItem(ebay, config.ebayConfig)
                configureItem(walmart, config.walmartConfig)
            }
        }
    }

    /**
     * Each call adds a new list view for each matching entry, so binding twice adds the lists
     * twice.
     */
    fun bindSearchResult(searchResult: StoresSearchResult, onProductClick: (String) -> Unit) {
        for ((storeType, searchResults) in searchResult.value) {
            // Only StoreType.EBAY is handled; entries for any other store add nothing.
            when (storeType) {
                StoreType.EBAY -> {
                    binding.ebay.addContentView(ExpandableProductList<GenericSearchResultItem>(binding.ebay.context).apply {
                        // The callback receives the link of the clicked item, forwarded from the
                        // adapter.
                        onProductClickListener = onProductClick
                        // Shows the first two items, with the more button only when there are more
                        // than two; an empty result hides the list.
                        searchResults.items.let(::setProductList)
                    })
                }
            }
        }
    }

}
