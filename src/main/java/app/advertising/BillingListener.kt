/*
 * Routes purchase callbacks to one of two kinds of receiver, picked by id. SKU loads are always
 * ignored. For the activity, completion and removal ask it to refresh, restore passes the product
 * along, and errors are dropped. For a plain callback, every other event, errors included, simply
 * invokes it.
 */
package app.advertising

import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.ProductDetails
import billing.subscription.PurchaseListener

// id 0 forwards to a SubscriptionBaseActivity, any other id runs the given callback
class BillingListener(
    private val target: Any,
    private val id: Int
) : PurchaseListener {
    override fun onSkusLoaded(skus: List<ProductDetails>) {}

    override fun onPurchaseError(
        errorType: BillingError,
        productId: String?,
        isRestore: Boolean
    ) {
        when (id) {
            // Purchase errors are not passed on to the activity.
            0 -> {}
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }

    override fun onPurchaseComplete(product: Product) {
        when (id) {
            // The target is cast at each event, so a target that does not match its id fails with
            // ClassCastException the first time a purchase event arrives.
            0 -> {
                (target as SubscriptionBaseActivity).onProductUpdated()
            }
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }

    override fun onPurchaseRestored(product: Product) {
        when (id) {
            0 -> {
                (target as SubscriptionBaseActivity).onProductRestored(product)
            }
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }

    override fun onPurchaseRemoved(product: Product) {
        when (id) {
            0 -> {
                (target as SubscriptionBaseActivity).onProductUpdated()
            }
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }
}
