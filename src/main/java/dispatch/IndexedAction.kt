package dispatch

import analytics.AnalyticsEvent
import analytics.EventParam
import app.logging.Logging
import com.google.android.ump.FormError
import consent.ConsentManager
import consent.StopReason

/**
 * Failure action of a consent request (kind 25): the error is logged, the delayed form show is
 * dropped, the flow ends as failed to load, and network changes are watched to ask again.
 */
class IndexedAction(val target: Any?, val kind: Int) : (FormError) -> Unit {
    override fun invoke(error: FormError) {
        with(target as ConsentManager) {
            Logging.logEvent(
                AnalyticsEvent(
                    "GoogleConsentError",
                    EventParam("error", error.message),
                    EventParam("type", settings.getRepeatCount().toString())
                )
            )
            handler.removeCallbacksAndMessages(null)
            listener.finishWithReason(StopReason.FAILED_TO_LOAD, deferred)
            registerNetworkCallback()
        }
    }
}
