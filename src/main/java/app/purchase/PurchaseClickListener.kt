/*
 * Handles taps on the purchase screen's buttons, with the behavior picked by the type given at
 * construction. Every branch logs an analytics event with the placement and plays click feedback,
 * then restores purchases, starts the purchase flow or closes the screen.
 */
package app.purchase

import android.view.View
import analytics.AnalyticsEvent
import analytics.EventParam
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.logging.Logging
import app.purchase2.PurchaseManager
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import java.util.Calendar

/**
 * A type of 0 acts as the close button, 2 restores purchases. Any other value starts the purchase.
 */
class PurchaseClickListener(private val activity: PurchaseActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            // Checked before the non-zero case, since 2 is also non-zero and would otherwise start
            // a purchase.
            type == 2 -> {
                Logging.logEvent(AnalyticsEvent("PurchaseRestore", EventParam("placement", activity.viewModel.placement)))
                activity.purchaseTracker.playClickFeedback()
                PurchaseManager.instance.restorePurchases()
            }
            type != 0 -> {
                // Milliseconds since the screen opened, formatted as a TimeRange value for the
                // event.
                val timeRange = TimeRangeFormatter.format(
                    Calendar.getInstance().timeInMillis - activity.openTimeMillis,
                    TimeRange::class.java
                )
                Logging.logEvent(
                    AnalyticsEvent(
                        "PurchaseInitiate",
                        EventParam("product", activity.viewModel.product.sku),
                        EventParam("placement", activity.viewModel.placement),
                        EventParam("timeRange", timeRange)
                    )
                )
                activity.purchaseTracker.playClickFeedback()
                // Starts the store purchase for the view model's product and source, with this
                // activity as host.
                PurchaseManager.instance.client.purchase2(
                    activity,
                    activity.viewModel.product,
                    activity.viewModel.source
                )
            }
            else -> {
                Logging.logEvent(
                    AnalyticsEvent(
                        "PurchaseClose",
                        EventParam(
                            "placement",
                            activity.viewModel.placement
                        )
                    )
                )
                activity.purchaseTracker.playClickFeedback()
                // Closing goes through back handling, so the screen exits as a back press would.
                activity.onBackPressed()
            }
        }
    }

}
