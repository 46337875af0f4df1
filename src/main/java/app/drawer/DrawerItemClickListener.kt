/*
 * Handles drawer item clicks by the id given at construction. Id 0 opens DebugMenuActivity; any
 * other id logs an analytics event and starts the in-house remove-ads purchase.
 */
package app.drawer

import android.content.Context
import android.content.Intent
import android.view.View
import analytics.AnalyticsEvent
import app.context.requireActivity
import app.logging.Logging
import app.purchase2.PurchaseManager
import com.zenrolio.foundation.android.debug.DebugMenuActivity

class DrawerItemClickListener(val context: Context, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (id) {
            0 -> {
                context.startActivity(Intent(context, DebugMenuActivity::class.java))
            }
            else -> {
                Logging.logEvent(AnalyticsEvent("RemoveAdsDrawerListItemClick"))
                // The purchase is launched from the activity obtained from context, with the label
                // removeAdsDrawerListItem.
                PurchaseManager.getInstance().inHouseConfiguration.startPurchase(
                    requireActivity(context),
                    "removeAdsDrawerListItem"
                )
            }
        }
    }
}
