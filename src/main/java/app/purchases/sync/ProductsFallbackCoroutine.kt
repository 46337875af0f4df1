/*
 * Tells the host's purchase listener that connecting failed because no products arrived.
 */
package app.purchases.sync

import billing.subscription.BillingError

fun runProductsFallback(owner: PurchasesHost) {
    owner.inAppPurchaseClientListener.notifyError(BillingError.FailedToConnect, "No products received", false)
}
