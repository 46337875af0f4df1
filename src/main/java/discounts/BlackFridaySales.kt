package discounts

import app.billing.offers.SubscriptionConfig
import billing.subscription.Product
import promo2.PromoNotificationConfig

/** How the app runs its Black Friday sales; the application configures it once at start. */
object BlackFridaySales {
    var configured = false
    val additionalPeriods = mutableListOf<PromoPeriod>()
    var notificationConfig: PromoNotificationConfig? = null
    var products: List<Product> = emptyList()

    /** The paywall that a promotion opens. */
    var discountConfigProvider: (() -> SubscriptionConfig)? = null
}
