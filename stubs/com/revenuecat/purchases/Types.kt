// Stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases): the value types the app
// names, with only the members it reads.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.Transaction
import java.util.Date

enum class ProductType { SUBS, INAPP, UNKNOWN }

/**
 * Only six codes exist here, while the SDK's enum has many more, so code that maps errors only
 * ever meets these.
 */
enum class PurchasesErrorCode(val description: String) {
    UnknownError("Unknown error."),
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store."),
    ProductNotAvailableForPurchaseError("The product is not available for purchase."),
    NetworkError("Error performing request."),
    ConfigurationError("There is an issue with your configuration."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val productIdentifier: String,
    val billingIssueDetectedAt: Date?,
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(identifier: String) = all[identifier]
}

class CustomerInfo(
    val entitlements: EntitlementInfos,
    val activeSubscriptions: Set<String>,
    val nonSubscriptionTransactions: List<Transaction>,
    val originalAppUserId: String,
) {
    /**
     * Built only from active subscriptions and one-time transactions, so an expired subscription
     * drops out; the SDK's set holds every product the customer ever bought, expired subscriptions
     * included.
     */
    val allPurchasedProductIds: Set<String>
        get() = activeSubscriptions + nonSubscriptionTransactions.map { it.productIdentifier }
}

class Package(val identifier: String, val product: StoreProduct, val offering: String)

class Offering(
    val identifier: String,
    val serverDescription: String,
    val metadata: Map<String, Any>,
    val availablePackages: List<Package>,
) {
    /** The stand-in has no remote paywalls. */
    fun hasPaywall(): Boolean = false
}

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]

    operator fun get(identifier: String): Offering? = all[identifier]
}

class PurchaseParams private constructor(val activity: Activity, val product: StoreProduct, val packageToPurchase: Package?) {
    class Builder private constructor(private val activity: Activity, private val product: StoreProduct, private val pkg: Package?) {
        constructor(activity: Activity, storeProduct: StoreProduct) : this(activity, storeProduct, null)
        constructor(activity: Activity, packageToPurchase: Package) : this(activity, packageToPurchase.product, packageToPurchase)

        fun build() = PurchaseParams(activity, product, pkg)
    }
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}
