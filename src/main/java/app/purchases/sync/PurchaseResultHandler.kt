/*
 * Handles the outcome of one RevenueCat purchase for a given product. On success it rebuilds the
 * host's owned-product map. When offerings are in use, it also refreshes entitlements and saves a
 * new cache snapshot. It then reports the product to the listener. On error, only a user cancel
 * becomes PurchaseFlowCanceled; everything else is FailedToPurchase.
 */
package app.purchases.sync

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import billing.subscription.Product
import billing.subscription.BillingError
import billing.cache.CacheSnapshot
import app.logging.Logging

class PurchaseResultHandler(private val owner: PurchasesHost, private val resultCallback: Product) : PurchaseCallback {
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        owner.productMap=ownedTransactions(customerInfo,owner.storeProducts)
        if (owner.usesOfferings){
            owner.entitlementMap=entitlementsOf(customerInfo)
            // The snapshot is saved to file inside also, before the copy replaces owner.cache.
            owner.cache = owner.cache.copyWithEntitlements(owner.entitlementMap).also {
                it.saveToFile()
            }
        }
        // This runs after the host maps are updated, so the listener is called with the new state
        // already stored.
        owner.inAppPurchaseClientListener.addProduct(resultCallback)
    }

    override fun onError(error: PurchasesError, userCanceled: Boolean) {
        Logging.logInfo("Failed to purchase with error $error")
        // Both conditions must hold; a PurchaseCancelledError without userCanceled falls through
        // to FailedToPurchase.
        if (error.code == PurchasesErrorCode.PurchaseCancelledError && userCanceled) {
            owner.inAppPurchaseClientListener.notifyError(
                BillingError.PurchaseFlowCanceled,
                "User canceled",
                true
            )
        } else {
            owner.inAppPurchaseClientListener.notifyError(BillingError.FailedToPurchase, error.message, userCanceled)
        }
    }
}
