package app.purchase2

import billing.subscription.Product
import billing.subscription.PurchaseProduct

/**
 * distinct keeps first occurrences, so the order is other products, remove-ads, then premium.
 */
class InAppProducts(
    val removeAds: PurchaseProduct?,
    val premium: List<Product>,
    vararg otherProducts: Product,
) {
    // Every product once, the remove-ads product included.
    val allProducts = (otherProducts.toList() + listOfNotNull(removeAds) + premium).distinct()

    /** The products the promotions sell: the premium subscriptions. */
    val products: List<Product> get() = premium

    override fun toString(): String =
        "InAppProducts(removeAds=$removeAds, premium=$premium, allProducts=$allProducts)"

    companion object {
        /** The app's own products. */
        val DEFAULT: InAppProducts get() = appconfig.ScanHistory.inAppProducts
    }
}
