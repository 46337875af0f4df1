/*
 * Stands in as a purchases client that does nothing: initialize stores the listener, and the
 * listener is used only to report purchase and restore attempts as errors. Every query returns
 * empty, false, null or status 1.
 */
package app.purchases.client

import android.app.Activity
import android.content.Intent
import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.ProductDetails

/**
 * A client with no store behind it: it never becomes ready, serves no products or offerings and
 * answers every purchase with an error.
 */
class NoOpPurchasesClient : PurchasesClient {
    /**
     * Null until initialize runs, so purchase2 and restorePurchases called earlier report nothing.
     */
    private var listener: PurchaseClientListener? = null

    override fun initialize(listener: PurchaseClientListener) {
        this.listener = listener
    }

    override val purchaseClient: PurchasesClient get() = this

    override fun getProducts(): List<Product> = emptyList()

    override val isReady: Boolean get() = false

    override val currentOfferingInfo: OfferingInfo? get() = null

    override fun getProductDetailsCache(): List<ProductDetails> = emptyList()

    override fun getProductDetails(product: Product): ProductDetails? = null

    override fun getOfferingConfig(offeringIdentifier: String?): CustomerInfoCache? = null

    override fun getRedistConfig(offeringIdentifier: String?): OfferingsCache? = null

    override fun getDiscountOfferingConfig(offeringIdentifier: String?): DiscountConfig? = null

    /**
     * 1 is the nothing-bought status of PurchasesClient.
     */
    override val purchaseStatus: Int get() = 1

    override fun purchase2(activity: Activity, product: Product, offeringIdentifier: String?) {
        // The message goes in the sku slot of notifyError, with loading false.
        listener?.notifyError(BillingError.FailedToPurchase, "Client is not ready", false)
    }

    override fun isEntitlementActive(entitlement: String): Boolean = false

    override fun restorePurchases() {
        listener?.notifyError(BillingError.FailedToConnect, "Client is not ready", false)
    }

    /**
     * Results are dropped, since no billing flow is ever started here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
