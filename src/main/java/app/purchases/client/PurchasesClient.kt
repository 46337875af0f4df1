package app.purchases.client

import android.app.Activity
import app.purchase2.ActivityResultListener
import billing.subscription.Product
import billing.subscription.ProductDetails

/**
 * The store side of the purchase manager: loads products, prices and offerings and runs the
 * billing flow. Results go to the listener given to initialize.
 */
interface PurchasesClient : ActivityResultListener {
    fun initialize(listener: PurchaseClientListener)

    /** This client when it serves offerings, otherwise a client that serves none. */
    val purchaseClient: PurchasesClient

    fun getProducts(): List<Product>

    val isReady: Boolean

    val currentOfferingInfo: OfferingInfo?

    fun getProductDetailsCache(): List<ProductDetails>

    fun getProductDetails(product: Product): ProductDetails?

    fun getOfferingConfig(offeringIdentifier: String?): CustomerInfoCache?

    fun getRedistConfig(offeringIdentifier: String?): OfferingsCache?

    fun getDiscountOfferingConfig(offeringIdentifier: String?): DiscountConfig?

    /** 1 nothing bought, 2 remove ads, 3 premium, 4 both, 5 other. */
    val purchaseStatus: Int

    fun purchase2(activity: Activity, product: Product, offeringIdentifier: String?)

    fun isEntitlementActive(entitlement: String): Boolean

    /** Asks the store again for what the user owns (restore purchases). */
    fun restorePurchases()
}
