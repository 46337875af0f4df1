// Stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases): only the model types and
// members the app names. No store or server is reached; StandInStore holds the catalog.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType
import java.util.Date

data class Period(val value: Int, val unit: Unit, val iso8601: String) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
}

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

data class PricingPhase(val billingPeriod: Period, val price: Price)

class SubscriptionOption(val id: String, val pricingPhases: List<PricingPhase>) {
    /** The first phase that costs nothing, if any. */
    val freePhase: PricingPhase? get() = pricingPhases.firstOrNull { it.price.amountMicros == 0L }
}

class SubscriptionOptions(private val options: List<SubscriptionOption>) : List<SubscriptionOption> by options {
    val freeTrial: SubscriptionOption? get() = options.firstOrNull { it.freePhase != null }
}

interface StoreProduct {
    val id: String
    val type: ProductType
    val price: Price
    val title: String
    val period: Period?
    val subscriptionOptions: SubscriptionOptions?
}

data class GoogleStoreProduct(
    val productId: String,
    val basePlanId: String?,
    override val type: ProductType,
    override val price: Price,
    override val title: String,
    override val period: Period?,
    override val subscriptionOptions: SubscriptionOptions?,
) : StoreProduct {
    override val id: String get() = if (basePlanId == null) productId else "$productId:$basePlanId"
}

val StoreProduct.googleProduct: GoogleStoreProduct? get() = this as? GoogleStoreProduct

data class Transaction(val transactionIdentifier: String, val productIdentifier: String, val purchaseDate: Date)

data class StoreTransaction(val orderId: String, val productIds: List<String>, val purchaseTime: Long)
