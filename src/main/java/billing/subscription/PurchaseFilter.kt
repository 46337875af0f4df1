package billing.subscription

/**
 * The local record of which products were bought.
 */
interface PurchaseFilter {
    fun isPurchased(product: Product): Boolean

    fun save(product: Product)

    fun remove(product: Product)
}
