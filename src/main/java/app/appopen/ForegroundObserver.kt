package app.appopen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.SubscriptionObserver

class ForegroundObserver : DefaultLifecycleObserver {

    /**
     * Shows an App Open only over a tracked activity that implements SubscriptionObserver and
     * reports isActive. Otherwise it does nothing.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Called when the observed lifecycle owner moves to the started state
        val activity = AppOpenAdManager.currentActivity ?: return
        if (activity !is SubscriptionObserver) {
            return
        }
        if (activity.isActive) {
            AppOpenAdManager.showIfAvailable(activity)
        }
    }
}
