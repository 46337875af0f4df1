/*
 * Receives a Boolean activity result for the feedback screen and finishes that screen when the
 * result is true. Kind 0 first logs the result as a purchase event, while any other kind only
 * finishes.
 */
package feedback

import analytics.AnalyticsEvent
import analytics.EventParam
import app.logging.Logging
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(
    private val activity: FeedbackActivity,
    private val kind: Int,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val kind = this.kind
        if (kind == 0) {
            // The event is logged before the finish check, so it is sent for both true and false
            // results.
            Logging.logEvent(
                AnalyticsEvent(
                    "RatingOpenPurchaseScreen",
                    EventParam("purchased", result!!)
                )
            )

            if (result) {
                this.activity.finish()
            }
        } else {
            if (result!!) {
                this.activity.finish()
            }
        }
    }
}
