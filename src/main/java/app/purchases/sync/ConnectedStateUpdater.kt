/*
 * Loads a fresh store state into a RevenueCatPurchaseClient host and brings the locally saved
 * purchases in line with it. update copies offerings, products, entitlements and transactions onto
 * the host and builds the list of owned SKUs, which can also include locally saved purchases. It
 * then flags a canceled subscription and writes a CacheSnapshot to the host and to a file. Last,
 * it walks every product the PurchaseManager knows, saving, removing or re-listening to each one,
 * and rebuilds the manager's status listener list along the way before notifying its status
 * updaters once.
 */
package app.purchases.sync

import app.purchase2.PurchaseManager
import billing.cache.CacheSnapshot
import billing.cache.StoreProductMapper
import billing.subscription.BaseProduct
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.Transaction
import diagnostics.Diagnostics

/**
 * skuMap's keys are treated as the SKUs the store reports as owned; includeRestored lets locally
 * saved purchases count as owned too.
 */
internal class ConnectedStateUpdater(
    private val host: RevenueCatPurchaseClient,
    private val offerings: Offerings?,
    private val products: List<StoreProduct>,
    private val attributes: Map<String, EntitlementInfo>,
    private val skuMap: Map<String, Transaction>,
    private val includeRestored: Boolean,
) {
    fun update() {
        host.offerings = offerings
        host.storeProducts = products
        host.entitlementMap = entitlementsOf(attributes)
        host.productMap = skuMap

        val purchaseFilter = host.storage
        // A mutable copy, so restored SKUs can be appended without touching skuMap.
        val skuList = skuMap.keys.toMutableList()
        if (includeRestored) {
            // Adding every SKU that storage already marks as purchased keeps those SKUs out of the
            // removal branch below; duplicates do no harm because skuList is only checked with
            // contains.
            val restored = host.products.allProducts.filter { purchaseFilter.isPurchased(it) }
            skuList += restored.map { skuDetails -> skuDetails.sku }
            skuList.sort()
        }

        // Store products the mapper cannot turn into a product SKU are dropped here, so they never
        // count as listened-to products later.
        val productList = products.mapNotNull { storeProduct ->
            StoreProductMapper.toProductSku(storeProduct)
        }

        productList.forEach { productSku ->
            if (purchaseFilter.isPurchased(productSku) && !skuList.contains(productSku.sku) && productSku is BaseProduct) {
                host.preferences.wasSubCanceled = true
            }
        }

        RevenueCatPurchaseClient.logger.info("onConnected")

        val redistConfig = host.getRedistConfig(null)
        val offeringConfig = host.getOfferingConfig(null)
        val discountConfig = host.getDiscountOfferingConfig(null)
        val productDetails = productList.mapNotNull { host.buildProductDetails(it) }
        // The snapshot is built from the same entitlements and product list already put on the
        // host, so the cache and the live fields agree.
        val cacheSnapshot = CacheSnapshot(
            entitlements = entitlementsOf(attributes),
            purchaseConfig = redistConfig,
            subscribeConfig = offeringConfig,
            discountConfig = discountConfig,
            productSkus = productDetails,
        )

        host.cache = cacheSnapshot
        cacheSnapshot.saveToFile()

        val listener = host.inAppPurchaseClientListener
        // The cast throws if the listener's target is not a PurchaseManager.
        val manager = listener.target as PurchaseManager
        
        val statusListeners = manager.statusListeners
        // Cleared first, so after the loop only owned or listed SKUs are being listened to.
        statusListeners.clear()

        val statusUpdaters = manager.statusUpdaters
        val allProducts = manager.client.getProducts()

        // Each SKU takes the first branch it matches. If the store lists it as owned and it is not
        // saved yet, it is saved and announced. If the store does not list it but it is saved, it
        // is removed. If it is in productList, it is only listened to again. Anything else is
        // logged as unknown.
        allProducts.forEach { productSku ->
            if (!manager.isPurchased(productSku) && skuList.contains(productSku.sku)) {
                // The test SKU is never saved or announced, but it still returns early, so it is
                // not handled by the later branches.
                val shouldTrack = productSku.sku != "android.test.purchased"
                if (shouldTrack) {
                    manager.storage.save(productSku)
                    // Iterating over a copy means updaters that are added or removed during a
                    // callback do not change this loop.
                    statusUpdaters.toList().forEach { it.onPurchaseRestored(productSku) }
                    manager.reportUserStatus()
                    statusListeners.add(productSku)
                }
                return@forEach
            }

            if (!skuList.contains(productSku.sku) && manager.isPurchased(productSku)) {
                manager.storage.remove(productSku)
                statusUpdaters.toList().forEach { it.onPurchaseRemoved(productSku) }
                manager.reportUserStatus()
                return@forEach
            }

            if (productList.contains(productSku)) {
                statusListeners.add(productSku)
                return@forEach
            }

            Diagnostics.getInstance().errorReporter.logMessage("Found unknown sku: ${productSku.sku} ")
        }

        // Updaters are notified once, after the whole list has been reconciled.
        manager.notifyStatusUpdaters(statusUpdaters)
    }
}
