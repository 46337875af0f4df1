/*
 * A Runnable whose integer type picks its action: the skip type sets
 * AppOpenAdManager.skipNextShow, and the startup type reports the time since
 * ToastHelper.lastShownMillis as an AppStartup event through the diagnostics error reporter.
 */
package app.appopen

import analytics.Event
import analytics.EventParam
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.main.BaseApplication
import debug.DebugSettings
import diagnostics.Diagnostics
import app.util.toast.ToastHelper
import timing.Clock
import java.util.Locale

/**
 * Task that reacts to app-level events (e.g. going to the app store) by marking
 * the next App Open for skipping, or reports the app startup time once.
 */
class AppOpenShowTask(@JvmField val type: Int) : Runnable {

    override fun run() {
        // Any type other than the two constants falls through and does nothing.
        when (type) {
            TYPE_SKIP_NEXT_APP_OPEN -> AppOpenAdManager.skipNextShow = true

            TYPE_STARTUP_COMPLETE -> {
                // ToastHelper.suppressed acts as a run-once flag: the first startup run sets it,
                // and every later run returns here without reporting.
                if (ToastHelper.suppressed) {
                    return
                }
                ToastHelper.suppressed = true

                // For example, if lastShownMillis is 1,200 ms before Clock.now(), the event
                // carries time 1200 plus its formatted range.
                val startupTime = Clock.now() - ToastHelper.lastShownMillis
                Diagnostics.getInstance().errorReporter.report(
                    Event(
                        "AppStartup",
                        EventParam("time", startupTime),
                        EventParam("timeRange", TimeRangeFormatter.formatTime(startupTime, TimeRange::class.java)),
                    )
                )

                // Only with the debug menu and its startup-time option on is the message toasted
                // and also added to the startup debug category.
                if (DebugSettings.isEnabled && DebugSettings.showStartupTime) {
                    val message = String.format(Locale.getDefault(), "Startup took %d ms", startupTime)
                    ToastHelper.show(BaseApplication.getInstance(), message)

                    DebugSettings.addItem(DebugSettings.startupCategory, message)
                }
            }
        }
    }

    private fun reset() {
    }

    companion object {
        const val TYPE_SKIP_NEXT_APP_OPEN = 0
        const val TYPE_STARTUP_COMPLETE = 1
    }
}
