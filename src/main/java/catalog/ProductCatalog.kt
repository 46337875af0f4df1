package catalog

import app.purchases.client.OfferingsCache
import appconfig.ScanHistory

typealias ProductInfo = billing.subscription.Product

/**
 * The products that the built-in paywalls offer. The store lists no separate sale products, so a
 * plan's regular product is the product itself.
 */
object ProductCatalog {
    val week get() = ScanHistory.weekly
    val month get() = ScanHistory.monthly
    val year get() = ScanHistory.yearly
    val weekBase get() = ScanHistory.weekly
    val monthBase get() = ScanHistory.monthly
    val yearBase get() = ScanHistory.yearly

    /** The one-time purchase offered outside the subscription paywall. */
    val offer get() = OfferingsCache(ScanHistory.removeAds, "Removeads.base")
}
