/*
 * Reacts to lifecycle and consent-form loading events on behalf of a ConsentManager, choosing its
 * branch by the integer it was built with. On pause it shows an already loaded form again if
 * consent is still not granted. On destroy it clears pending handler work, the network callback
 * and the dismiss tracker. A loaded form is logged with its load time, stored on the manager and
 * shown at once unless the request was deferred. A load failure is logged, ends the flow and
 * registers the network callback.
 */
package consent

import analytics.AnalyticsEvent
import analytics.EventParam
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.logging.Logging
import app.main.AdsState
import app.time.Durations
import app.time.TimeMark
import com.google.android.ump.ConsentForm

/**
 * Callback used by [ConsentManager]: 0 on pause, 1 on destroy,
 * 2 when the consent form has loaded, anything else when loading it failed.
 */
class ConsentFlowAction(val owner: ConsentManager, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // consentGranted lives on the ConsentManager companion object, so one flag is
                // shared by every manager instance.
                if (!ConsentManager.consentGranted) {
                    owner.run {
                        if (consentForm != null) {
                            showConsentForm("after")
                        }
                    }
                }
                return
            }
            1 -> {
                with(owner) {
                    handler.removeCallbacksAndMessages(null)
                    unregisterNetworkCallback();
                    AdsState.getInstance().trackers.remove(dismissTracker)
                }
                return
            }
            2 -> {
                // For kind 2 the caller must pass a ConsentForm, because any other value makes
                // this cast throw.
                val form = value as ConsentForm
                with(owner) {
                    // requestTime!! requires requestConsentInfo to have run first, since that is
                    // the only place shown that sets it.
                    Logging.logEvent(
                        AnalyticsEvent(
                            "GoogleConsentFormLoad",
                            EventParam(
                                "timeRange",
                                TimeRangeFormatter.format(
                                    Durations.convert(TimeMark.elapsedSince(requestTime!!.reading)),
                                    TimeRange::class.java
                                )
                            ),
                            EventParam("type", settings.getRepeatCount().toString())
                        )
                    )
                    consentForm = form
                    if (!deferred) {
                        // Drops the delayed runnable posted by requestConsentInfo so that it
                        // cannot show the form or finish the flow a second time.
                        handler.removeCallbacksAndMessages(null)
                        showConsentForm("before")
                    }
                }
                return
            }
            else -> {
                with(owner) {
                    Logging.logEvent(
                        AnalyticsEvent(
                            "GoogleConsentFormError",
                            EventParam("type", settings.getRepeatCount().toString())
                        )
                    )
                    handler.removeCallbacksAndMessages(null);
                    listener.finishWithReason(StopReason.FAILED_TO_LOAD, deferred);
                    // Pairs with unregisterNetworkCallback in the destroy branch, which undoes
                    // this registration.
                    registerNetworkCallback()
                }
            }
        }
    }
}
