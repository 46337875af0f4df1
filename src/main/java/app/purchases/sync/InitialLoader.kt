/*
 * Performs the first load of store data through the Purchases singleton and passes the result to
 * ConnectedStateUpdater. Each callback-based call is wrapped in suspendCancellableCoroutine and
 * timed with a monotonic mark. Depending on host.usesOfferings, load fetches either offerings plus
 * active entitlements, or a plain product list. If that fetch fails, it runs a fallback on the
 * main thread and stops. Otherwise it reads non-subscription transactions and applies everything
 * on the main thread. On a first run, it also syncs purchases and records that it did so in shared
 * preferences.
 */
package app.purchases.sync

import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.Transaction
import com.revenuecat.purchases.syncPurchasesWith
import kotlin.coroutines.resume
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import platform.android.SharedPreferencesStore

internal class InitialLoader(private val host: RevenueCatPurchaseClient) {
    suspend fun load() {
        RevenueCatPurchaseClient.logger.info("RevenueCat user ID: ${Purchases.sharedInstance.appUserID}")

        // Both branches return the same Triple shape of offerings, entitlements and products, so
        // the code after this point does not depend on the mode.
        val offeringsBundle = if (host.usesOfferings) {
            val startTime = TimeSource.Monotonic.markNow()
            val offerings =
                suspendCancellableCoroutine<Offerings?> { continuation ->
                    Purchases.sharedInstance.getOfferingsWith(
                        { error ->
                            continuation.resume(null)
                        },
                        { result ->
                            continuation.resume(result)
                        },
                    )
                }
            val duration = startTime.elapsedNow()

            // On failure the attempt is reported along with its elapsed time, and the early return
            // skips reading purchases and syncing.
            if (offerings == null) {
                host.trackProductsReceived(false, duration.inWholeMilliseconds)
                withContext(Dispatchers.Main) { runOfferingsFallback(host) }
                return
            }

            RevenueCatPurchaseClient.logger.info("Loaded offerings in ${host.formatDuration(duration)}")

            val entitlementStartTime = TimeSource.Monotonic.markNow()
            // A failure here resumes with an empty map and loading continues, so missing
            // entitlements do not stop the load.
            val entitlements =
                suspendCancellableCoroutine<Map<String, EntitlementInfo>> { continuation ->
                    Purchases.sharedInstance.getCustomerInfoWith(
                        { error ->
                            continuation.resume(emptyMap())
                        },
                        { customerInfo ->
                            continuation.resume(customerInfo.entitlements.active)
                        },
                    )
                }
            val entitlementDuration = entitlementStartTime.elapsedNow()

            RevenueCatPurchaseClient.logger.info("Loaded entitlements in ${host.formatDuration(entitlementDuration)}")

            // Products are gathered from every package of every offering and deduplicated by id; a
            // product offered in two offerings appears once.
            val products =
                offerings.all.values.flatMap { it.availablePackages }.map { it.product }
                    .distinctBy { it.id }

            // The reported time is the sum of both calls; for example, 300 ms for offerings and
            // 120 ms for entitlements gives 420.
            host.trackProductsReceived(true, (duration + entitlementDuration).inWholeMilliseconds)
            Triple(offerings, entitlements, products)
        } else {
            val startTime = TimeSource.Monotonic.markNow()
            // The IDs requested are those of every product the host knows.
            val products =
                suspendCancellableCoroutine<List<StoreProduct>?> { continuation ->
                    Purchases.sharedInstance.getProductsWith(
                        host.products.allProducts.map { it.sku },
                        { error ->
                            continuation.resume(null)
                        },
                        { productList ->
                            continuation.resume(productList)
                        },
                    )
                }
            val duration = startTime.elapsedNow()

            if (products == null) {
                host.trackProductsReceived(false, duration.inWholeMilliseconds)
                withContext(Dispatchers.Main) { runProductsFallback(host) }
                return
            }

            RevenueCatPurchaseClient.logger.info("Loaded products in ${host.formatDuration(duration)}")
            host.trackProductsReceived(true, duration.inWholeMilliseconds)
            // Without offerings there are no entitlements, so an empty map stands in for them.
            Triple(null, emptyMap<String, EntitlementInfo>(), products)
        }

        val offerings = offeringsBundle.first
        val entitlements = offeringsBundle.second
        val products = offeringsBundle.third
        val preferences = SharedPreferencesStore()
        // The key defaults to false, so a first run, or any run before the flag is stored, syncs
        // and passes includeRestored as true.
        val shouldSync = !preferences.getBoolean("revenuecat_purchases_restored", false)

        val purchaseStartTime = TimeSource.Monotonic.markNow()
        val purchases =
            suspendCancellableCoroutine<Map<String, Transaction>> { continuation ->
                Purchases.sharedInstance.getCustomerInfoWith(
                    { error ->
                        continuation.resume(emptyMap())
                    },
                    { customerInfo ->
                        val knownIds = products.map { it.id }
                        // Only transactions for loaded products are kept. associateBy keeps the
                        // last transaction for a repeated productIdentifier, so several purchases
                        // of one product collapse into one entry. An error yields an empty map,
                        // which the updater reads as owning nothing from the store.
                        continuation.resume(
                            customerInfo.nonSubscriptionTransactions
                                .filter { transaction -> transaction.productIdentifier in knownIds }
                                .associateBy { transaction -> transaction.productIdentifier },
                        )
                    },
                )
            }
        val purchaseDuration = purchaseStartTime.elapsedNow()

        RevenueCatPurchaseClient.logger.info("Loaded purchases in ${host.formatDuration(purchaseDuration)}")

        // update changes host fields and manager listeners, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            ConnectedStateUpdater(
                host = host,
                offerings = offerings,
                products = products,
                attributes = entitlements,
                skuMap = purchases,
                includeRestored = shouldSync,
            ).update()
        }

        if (!shouldSync) {
            return
        }

        val syncStartTime = TimeSource.Monotonic.markNow()
        val synced =
            suspendCancellableCoroutine<Boolean> { continuation ->
                Purchases.sharedInstance.syncPurchasesWith(
                    { error ->
                        continuation.resume(false)
                    },
                    {
                        continuation.resume(true)
                    },
                )
            }
        val syncDuration = syncStartTime.elapsedNow()

        // The flag is stored whether or not the sync succeeded, so a failed sync is not retried on
        // later loads.
        preferences.putBoolean("revenuecat_purchases_restored", true)

        // The sync result is only logged; nothing else depends on it.
        if (synced) {
            RevenueCatPurchaseClient.logger.info("Synced purchases in ${host.formatDuration(syncDuration)}")
        } else {
            RevenueCatPurchaseClient.logger.info("Failed to sync purchases in ${host.formatDuration(syncDuration)}")
        }
    }
}
