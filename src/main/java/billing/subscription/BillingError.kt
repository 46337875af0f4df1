/*
 * Failure kinds the purchase flow hands to PurchaseListener.onPurchaseError.
 */
package billing.subscription

enum class BillingError {
    FailedToConnect,
    FailedToRetrieveSkus,
    UnknownSku,
    FailedToPurchase,
    StorePurchaseFailed,
    PurchaseFlowCanceled,
}
