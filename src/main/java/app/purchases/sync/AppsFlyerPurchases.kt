/*
 * Links RevenueCat to AppsFlyer identity and attribution when the client starts. It runs the
 * parent setup first, then collects device identifiers and sets the AppsFlyer ID. Finally it
 * registers an AttributionSync with the logger.
 */
package app.purchases.sync

import android.content.Context
import com.revenuecat.purchases.Purchases
import core.logging.DefaultLogger
import billing.subscription.PurchaseFilter
import app.purchase2.InAppProducts
import app.purchases.client.PurchaseClientListener

class AppsFlyerPurchases(
    products: InAppProducts,
    context: Context,
    apiKey: String,
    storage: PurchaseFilter,
    usesOfferings: Boolean = false
) : RevenueCatPurchaseClient(products, context, apiKey, storage, usesOfferings) {

    override fun initialize(listener: PurchaseClientListener) {
        super.initialize(listener)
        Purchases.sharedInstance.collectDeviceIdentifiers()
        // The AppsFlyer ID is only forwarded when the logger returns a non-null one; otherwise the
        // call is skipped.
        DefaultLogger.getInstance().appsFlyerId()?.let { Purchases.sharedInstance.setAppsflyerID(it) }

        // Attributes
        DefaultLogger.getInstance().addListener(AttributionSync())
    }
}
