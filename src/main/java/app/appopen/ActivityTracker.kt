/*
 * Keeps AppOpenAdManager.currentActivity pointing at the most recently started activity while no
 * ad is showing, and clears it when that activity stops.
 */
package app.appopen

import activitycallbacks.BaseActivityCallbacks
import android.app.Activity

class ActivityTracker : BaseActivityCallbacks() {

    override fun onActivityStarted(activity: Activity) {
        if (!AppOpenAdManager.isShowing) {
            AppOpenAdManager.currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (AppOpenAdManager.currentActivity == activity) {
            AppOpenAdManager.currentActivity = null
        }
    }
}
