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
}
