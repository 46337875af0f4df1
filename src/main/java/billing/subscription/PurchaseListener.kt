package billing.subscription

/**
 * Receives the purchase manager's news for one screen or component. Every callback defaults to a
 * no-op, so implementers override only what they need.
 */
interface PurchaseListener {
    /** The store's details of the app's products are known (or were refreshed). */
    fun onSkusLoaded(skus: List<ProductDetails>) {}

    fun onPurchaseError(errorType: BillingError, message: String?, isUserCancelled: Boolean) {}

    /** The product was bought just now. */
    fun onPurchaseComplete(product: Product) {}

    /** The store lists the product as bought though it was not saved here (restore, other device). */
    fun onPurchaseRestored(product: Product) {}

    /** The store no longer lists the product as bought (refund, end of subscription). */
    fun onPurchaseRemoved(product: Product) {}
}
