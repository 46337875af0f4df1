package app.subscription.ui2

import app.subscription.plan.PromotionLabel
import billing.subscription.EmptyPeriod
import billing.subscription.Period

/**
 * One plan as the paywall shows it: the store's price text and value, the price before the
 * discount (if any), the billing period, the intro/trial period in days, the badge, whether the
 * store itself gave the full price, and the SKU bought.
 */
data class SubscriptionPlan(
    val priceText: String,
    val price: Double,
    val oldPrice: String?,
    val period: Period,
    val introOfferPeriod: Int,
    val label: PromotionLabel?,
    val hasFullPrice: Boolean,
    val sku: String,
) {
    companion object {
        /** A plan slot that is not configured. */
        val EMPTY = SubscriptionPlan("", 0.0, null, EmptyPeriod, 0, null, false, "")
    }
}
