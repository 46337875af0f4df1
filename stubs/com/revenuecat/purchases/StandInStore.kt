// Stand-in for the Play Store and the RevenueCat dashboard behind the RevenueCat SDK stand-in.
// It lists the app's products with their prices and offerings (the sale products, at the discount
// promotion's price of 30% off, in an offering of their own), and answers every billing flow as
// unpaid. Only a test's own call (payNextPurchase) makes a billing flow end paid.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import com.revenuecat.purchases.models.Transaction
import java.util.Date

object StandInStore {
    private class Listing(val product: GoogleStoreProduct, val entitlement: String, val sale: Boolean = false)

    private fun price(micros: Long) = Price("$" + "%.2f".format(java.util.Locale.US, micros / 1e6), micros, "USD")

    private fun subscription(id: String, title: String, period: Period, micros: Long, trial: Period?): GoogleStoreProduct {
        val phases = listOfNotNull(trial?.let { PricingPhase(it, price(0)) }, PricingPhase(period, price(micros)))
        val options = SubscriptionOptions(listOf(SubscriptionOption("base", phases)))
        return GoogleStoreProduct(id, "base", ProductType.SUBS, price(micros), title, period, options)
    }

    private val listings = listOf(
        Listing(subscription("premium_weekly", "Premium (weekly)", Period(1, Period.Unit.WEEK, "P1W"), 2_490_000, null), "Pro"),
        Listing(subscription("premium_monthly", "Premium (monthly)", Period(1, Period.Unit.MONTH, "P1M"), 5_990_000, null), "Pro"),
        Listing(subscription("premium_yearly", "Premium (yearly)", Period(1, Period.Unit.YEAR, "P1Y"), 29_990_000, Period(3, Period.Unit.DAY, "P3D")), "Pro"),
        Listing(GoogleStoreProduct("remove_ads", null, ProductType.INAPP, price(3_990_000), "Remove ads", null, null), "RemoveAds"),
        Listing(subscription("premium_weekly_discount", "Premium (weekly, sale)", Period(1, Period.Unit.WEEK, "P1W"), 1_740_000, null), "Pro", sale = true),
        Listing(subscription("premium_monthly_discount", "Premium (monthly, sale)", Period(1, Period.Unit.MONTH, "P1M"), 4_190_000, null), "Pro", sale = true),
        Listing(subscription("premium_yearly_discount", "Premium (yearly, sale)", Period(1, Period.Unit.YEAR, "P1Y"), 20_990_000, Period(3, Period.Unit.DAY, "P3D")), "Pro", sale = true),
    )

    private val owned = LinkedHashMap<String, Date>()
    private var payNext = false

    /** Product ids for which a billing flow was started, in order. */
    val billingFlows = mutableListOf<String>()

    /** Test hook: the next billing flow ends paid instead of cancelled. */
    @JvmStatic
    fun payNextPurchase() {
        payNext = true
    }

    /** Test hook: the product counts as bought through the store before (another device, reinstall). */
    @JvmStatic
    fun purchasedElsewhere(productId: String) {
        owned[productId] = Date()
    }

    /** Test hook: forgets purchases, started flows and a pending payNextPurchase. */
    @JvmStatic
    fun reset() {
        owned.clear()
        billingFlows.clear()
        payNext = false
    }

    internal fun startBillingFlow(productId: String): Boolean {
        billingFlows += productId
        val paid = payNext && listings.any { it.product.productId == productId }
        payNext = false
        if (paid) owned[productId] = Date()
        return paid
    }

    internal fun products(productIds: List<String>): List<StoreProduct> =
        listings.map { it.product }.filter { it.productId in productIds }

    internal fun offerings(): Offerings {
        fun pkg(p: GoogleStoreProduct, offering: String) = Package("\$rc_" + p.period?.iso8601.orEmpty().lowercase().ifEmpty { p.productId }, p, offering)
        val subs = listings.filter { !it.sale }.map { it.product }.filter { it.type == ProductType.SUBS }
        val default = Offering("default", "Premium plans", emptyMap(), subs.map { pkg(it, "default") })
        val sale = Offering("sale", "Premium plans on sale", emptyMap(), listings.filter { it.sale }.map { pkg(it.product, "sale") })
        val removeAds = listings.map { it.product }.filter { it.type == ProductType.INAPP }
        val removeAdsOffering = Offering("Removeads.base", "Remove ads", emptyMap(), removeAds.map { pkg(it, "Removeads.base") })
        return Offerings(default, mapOf(default.identifier to default, removeAdsOffering.identifier to removeAdsOffering, sale.identifier to sale))
    }

    internal fun customerInfo(appUserId: String): CustomerInfo {
        val entitlements = LinkedHashMap<String, EntitlementInfo>()
        val transactions = ArrayList<Transaction>()
        val subscriptions = LinkedHashSet<String>()
        for ((productId, date) in owned) {
            val listing = listings.first { it.product.productId == productId }
            entitlements[listing.entitlement] = EntitlementInfo(listing.entitlement, true, productId, null)
            if (listing.product.type == ProductType.SUBS) {
                subscriptions += productId
            } else {
                transactions += Transaction("stand-in-$productId", productId, date)
            }
        }
        return CustomerInfo(EntitlementInfos(entitlements), subscriptions, transactions, appUserId)
    }
}
