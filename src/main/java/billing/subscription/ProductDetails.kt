package billing.subscription

/**
 * The store's details of one product: formatted price, price in micros, the original (undiscounted)
 * price when there is one, currency and free trial length in days.
 */
data class ProductDetails(
    val sku: String,
    val price: String,
    val priceMicros: Long,
    val originalPrice: String?,
    val originalPriceMicros: Long,
    val currencyCode: String,
    val trialDays: Int,
)
