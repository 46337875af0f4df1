package discounts

import billing.subscription.Product
import promo2.PromoNotificationConfig

/**
 * The app's discount promotions, configured once at start: extra sales periods, the notification,
 * the products on sale and how the discount paywall is configured.
 */
object BlackFridaySales {
    var configured = false
    val additionalPeriods = mutableListOf<PromoPeriod>()
    var notificationConfig: PromoNotificationConfig? = null
    var products: List<Product> = emptyList()
    var discountConfigProvider: (() -> Any?)? = null
}
