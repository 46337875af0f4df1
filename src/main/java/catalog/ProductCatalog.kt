package catalog

import app.purchases.client.OfferingsCache
import appconfig.ScanHistory

typealias ProductInfo = billing.subscription.Product

/**
 * The products that the built-in paywalls offer: each plan's regular product and, for the discount
 * paywall, its sale product.
 */
object ProductCatalog {
    val week get() = ScanHistory.weekly
    val month get() = ScanHistory.monthly
    val year get() = ScanHistory.yearly
    val weekBase get() = ScanHistory.weeklyDiscount
    val monthBase get() = ScanHistory.monthlyDiscount
    val yearBase get() = ScanHistory.yearlyDiscount

    /** The one-time purchase offered outside the subscription paywall. */
    val offer get() = OfferingsCache(ScanHistory.removeAds, "Removeads.base")
}
