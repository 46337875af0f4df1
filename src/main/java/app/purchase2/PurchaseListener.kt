package app.purchase2

import android.app.Activity
import sales.SalesPeriod

interface PurchaseListener {
    val isReady: Boolean

    val isSubscribed: Boolean

    val isConnected: Boolean

    /**
     * Callbacks default to no-ops, so implementers override only what they need.
     */
    fun onPurchaseStarted(activity: Activity, placement: String) {}

    fun onPlacementShown(activity: Activity, placement: String) {}

    fun onPeriodSelected(activity: Activity, period: SalesPeriod) {}

    /** Ads (app-open, interstitial, banners) run only for users who have not bought premium. */
    val isEnabled: Boolean
        get() = !isSubscribed

    fun shouldShowAds(): Boolean = isEnabled

    /** The subscription can be offered: the store is ready and the user has none yet. */
    fun isSubscriptionAvailable(): Boolean = isReady && !isSubscribed

    /** Remove ads can be offered: the store is ready and ads still run (no premium, no remove-ads purchase). */
    fun isRemoveAdsAvailable(): Boolean = isReady && isEnabled

    /** Opens the one-time purchase (remove ads) screen. */
    fun startPurchase(activity: Activity, placement: String) {}

    /** Opens the subscription screen. */
    fun showSubscription(activity: Activity, placement: String) {}
}
