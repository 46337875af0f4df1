/*
 * Tells the host's purchase listener that connecting failed because no offerings arrived.
 */
package app.purchases.sync

import billing.subscription.BillingError

fun runOfferingsFallback(owner: PurchasesHost) {
    owner.inAppPurchaseClientListener.notifyError(BillingError.FailedToConnect, "No offerings received", false)
}
