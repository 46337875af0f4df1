package debug

import android.app.Activity
import app.purchase.PurchaseLauncher
import app.purchase2.PurchaseListener
import app.purchase2.PurchaseManager
import app.subscription.SubscriptionLauncher
import app.util.MiscUtils
import appconfig.ScanHistory

object DebugFlags {
    /**
     * The in-house purchase configuration: the purchase manager's state as the app's own screens
     * and ads read it. Premium is the store's "Pro" entitlement.
     */
    val inHouseConfiguration: PurchaseListener = object : PurchaseListener {
        override val isReady: Boolean
            get() = PurchaseManager.instance.client.isReady

        override val isSubscribed: Boolean
            get() = PurchaseManager.hasEntitlement("Pro")

        override val isConnected: Boolean
            get() = !PurchaseManager.instance.connectionFailed

        /** Ads stop with premium or with the remove-ads purchase. */
        override val isEnabled: Boolean
            get() = !isSubscribed && !PurchaseManager.instance.isPurchased(ScanHistory.removeAds)

        /** The remove-ads purchase screen, configured for the placement. */
        override fun startPurchase(activity: Activity, placement: String) =
            PurchaseLauncher.launch(activity, MiscUtils.createPlacementConfig(placement))

        /** The paywall, configured for the placement. */
        override fun showSubscription(activity: Activity, placement: String) =
            SubscriptionLauncher.launchForResult(activity, MiscUtils.buildPaywallParams(activity, placement, false, false))
    }

    /** Debug switch: the app behaves as premium whatever the store says. */
    @JvmStatic
    var isProForced: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = DebugSettings.isDebug()
}
