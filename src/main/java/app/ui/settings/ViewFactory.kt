package app.ui.settings

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.billing.offers.SubscriptionConfig

/** Makes one part of the subscription screen for a config; [root] only supplies layout params. */
interface ViewFactory {
    fun createView(context: Context, root: FrameLayout?, subscriptionConfig: SubscriptionConfig): View
}
