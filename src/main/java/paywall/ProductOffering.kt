package paywall

import billing.subscription.Product

/** A plan as the paywall shows it: its price, the period label in two lines and in one, and its trial. */
data class ProductOffering(
    val product: Product,
    val price: String,
    val priceLabel: String,
    val billingLabel: String,
    val freeTrial: Int,
)
