package app.links

import android.app.Activity
import app.purchase2.PurchaseManager

/** Opens the paywall for a placement, through the purchase manager's in-house configuration. */
object LinkOpener {
    fun open(activity: Activity, placement: String) {
        PurchaseManager.getInstance().inHouseConfiguration.showSubscription(activity, placement)
    }
}
