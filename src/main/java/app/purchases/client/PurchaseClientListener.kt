/*
 * Relays a purchases client's results to the target PurchaseManager: an error flags a failed
 * connection when no status listeners exist, then reaches each status updater; a product is saved,
 * announced to the updaters, and then the user status is reported.
 */
package app.purchases.client

import app.purchase2.PurchaseManager
import billing.subscription.BillingError
import billing.subscription.Product

/**
 * What a purchases client tells the purchase manager (target) it was initialized for.
 */
class PurchaseClientListener(val target: PurchaseManager) {
    fun notifyError(error: BillingError, sku: String?, loading: Boolean) {
        val manager = target
        if (manager.statusListeners.isEmpty()) {
            manager.connectionFailed = true
        }
        // Iterates a copy, so an updater added or removed during its callback does not break the
        // loop.
        for (listener in manager.statusUpdaters.toList()) {
            listener.onPurchaseError(error, sku, loading)
        }
    }

    fun addProduct(product: Product) {
        val manager = target
        manager.storage.save(product)
        for (listener in manager.statusUpdaters.toList()) {
            listener.onPurchaseComplete(product)
        }
        manager.reportUserStatus()
    }
}
