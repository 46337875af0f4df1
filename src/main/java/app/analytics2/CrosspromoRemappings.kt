package app.analytics2

import android.content.Context
import app.analytics.Tracker

/** Tags the crash reports with the package they come from, once crash reporting is on. */
object CrosspromoRemappings {
    fun initWithContext(context: Context, tracker: Tracker) {
        tracker.setUserProperty2("package", context.packageName)
    }
}
