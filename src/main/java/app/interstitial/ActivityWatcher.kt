/*
 * On every activity pause, finishes any activity whose class name starts with a namespace from
 * ProviderRegistry.namespaces, and marks the interstitials object as closing manually.
 */
package app.interstitial

import android.app.Activity
import activitycallbacks.BaseActivityCallbacks as EmptyActivityLifecycleObserver
import app.startup.ProviderRegistry

class ActivityWatcher(val interstitials: AbstractInterstitialAds) :
    EmptyActivityLifecycleObserver() {

    override fun onActivityPaused(activity: Activity) {
        val name = activity.javaClass.name

        // While a target is set, Google auth activities are left open
        if (interstitials.currentTarget != null && name.startsWith("com.google.android.gms.auth")) {
            return
        }

        // Only the first matching namespace is acted on. An activity that is already finishing is
        // left alone, and closingManually stays unchanged.
        val namespaceRegistrations = ProviderRegistry.namespaces
        for (namespace in namespaceRegistrations) {
            if (name.startsWith(namespace)) {
                if (!activity.isFinishing) {
                    AbstractInterstitialAds.log.warn("Manually closing activity $name")
                    interstitials.closingManually = true
                    activity.finish()
                }
                break
            }
        }
    }
}
