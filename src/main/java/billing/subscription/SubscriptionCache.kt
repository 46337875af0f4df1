package billing.subscription

import preferences.PreferenceStore

/**
 * Keeps the bought products in the preference store, one flag per sku, so purchases are known
 * before the store answers on the next start.
 */
class SubscriptionCache(private val store: PreferenceStore) : PurchaseFilter {
    override fun isPurchased(product: Product): Boolean = store.getBoolean(key(product), false)

    override fun save(product: Product) = store.putBoolean(key(product), true)

    override fun remove(product: Product) = store.remove(key(product))

    private fun key(product: Product) = "purchased_" + product.sku
}
