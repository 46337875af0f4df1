package listeners

import billing.subscription.Product
import billing.subscription.PurchaseListener

/**
 * Runs onChange whenever what the user owns may have changed: a purchase, a restore, or a product
 * that the store no longer lists. id tells the screens' adapters apart in logs and debugging.
 */
class PurchaseListenerAdapter(private val onChange: Function0<*>, val id: Int) : PurchaseListener {

    override fun onPurchaseComplete(product: Product) {
        onChange()
    }

    override fun onPurchaseRestored(product: Product) {
        onChange()
    }

    override fun onPurchaseRemoved(product: Product) {
        onChange()
    }
}
