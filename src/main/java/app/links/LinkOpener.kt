package app.links

import android.app.Activity
import android.content.Intent

/**
 * Opens the paywall (the subscription area's SubscriptionActivity) for a placement. The screen is
 * named rather than referenced, so this does not wait on that area's classes.
 */
object LinkOpener {
    const val SUBSCRIPTION_ACTIVITY = "com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity"
    const val EXTRA_PLACEMENT = "placement"

    fun open(activity: Activity, placement: String) {
        activity.startActivity(
            Intent().setClassName(activity, SUBSCRIPTION_ACTIVITY).putExtra(EXTRA_PLACEMENT, placement)
        )
    }
}
