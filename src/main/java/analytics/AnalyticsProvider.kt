package analytics

import diagnostics.Diagnostics

/**
 * The app's analytics as the main screen sets its user properties: they go to the diagnostics'
 * reporter, whose trackers send attributes on as user properties (as RateAppAndOpenStoreAction
 * sets app_rated). While no reporter is installed they are dropped.
 */
object AnalyticsProvider {
    fun getInstance() = this

    /** The analytics of the reporter installed now. */
    fun getAnalytics() = Analytics(Diagnostics.getInstance()?.getErrorReporter())

    class Analytics(private val reporter: ErrorReporter?) {
        fun setUserProperty(name: String, value: String) {
            reporter?.setAttribute(name, value)
        }
    }
}
