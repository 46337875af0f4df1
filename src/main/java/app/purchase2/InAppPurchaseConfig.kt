/*
 * Bundles the purchases client, purchase filter and listener a purchase setup needs. The default
 * pairs a no-op client with a preferences-backed subscription cache and the debug flags' in-house
 * listener.
 */
package app.purchase2

import app.purchases.client.NoOpPurchasesClient
import app.purchases.client.PurchasesClient
import billing.subscription.PurchaseFilter
import billing.subscription.SubscriptionCache
import debug.DebugFlags
import platform.android.SharedPreferencesStore

data class InAppPurchaseConfig(
    val client: PurchasesClient,
    val storage: PurchaseFilter,
    val inHouseConfiguration: PurchaseListener,
) {
    companion object {
        val defaultConfig = InAppPurchaseConfig(
            NoOpPurchasesClient(),
            SubscriptionCache(SharedPreferencesStore()),
            DebugFlags.inHouseConfiguration
        )
    }
}
