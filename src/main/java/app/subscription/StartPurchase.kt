/*
 * Event requesting the purchase of a product with an optional offering string, compared by value.
 */
package app.subscription

import billing.subscription.Product

class StartPurchase(
    val product: Product,
    val offering: String?,
) : SubscriptionEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartPurchase) return false
        return product == other.product &&
                offering == other.offering
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        // A null offering hashes as 0.
        result = 31 * result + offering.hashCode()
        return result
    }

    override fun toString(): String =
        "StartPurchase(product=$product, offering=$offering)"
}
