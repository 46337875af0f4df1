package drawer

import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.ProductDetails
import billing.subscription.PurchaseListener
import com.zenrolio.foundation.android.components.drawer.DrawerTextItem
import com.zenrolio.foundation.android.userinteraction.drawer.RemoveAdsDrawerListItem

// Refreshes the visibility of a subscription (id 0) or remove-ads drawer item on purchase events
class DrawerItemBillingListener(
    private val item: DrawerTextItem,
    private val id: Int
) : PurchaseListener {
    override fun onSkusLoaded(skus: List<ProductDetails>) {
        val flag = id
        // The store is ready: the item shows or hides by it.
        when (flag) {
            0 -> (item as SubscriptionDrawerListItem).updateVisibility()
            else -> (item as RemoveAdsDrawerListItem).updateVisibility()
        }
    }

    private fun handleSkusUpdate(products: List<Product>?) {}

    /**
     * SKU loads, success, update and restore all recheck visibility; errors change nothing.
     */
    override fun onPurchaseComplete(product: Product) {
        when (id) {
            // The item must be the type that matches id, or the cast throws.
            0 -> (item as SubscriptionDrawerListItem).updateVisibility()
            else -> (item as RemoveAdsDrawerListItem).updateVisibility()
        }
    }

    override fun onPurchaseError(errorType: BillingError, message: String?, isUserCancelled: Boolean) {}

    override fun onPurchaseRemoved(product: Product) {
        when (id) {
            0 -> (item as SubscriptionDrawerListItem).updateVisibility()
            else -> (item as RemoveAdsDrawerListItem).updateVisibility()
        }
    }

    override fun onPurchaseRestored(product: Product) {
        when (id) {
            0 -> (item as SubscriptionDrawerListItem).updateVisibility()
            else -> (item as RemoveAdsDrawerListItem).updateVisibility()
        }
    }

    private fun handleSkus(products: List<Product>?) {}
}
