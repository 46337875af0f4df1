/*
 * Starts SubscriptionActivity with the optional config in the KEY_CONFIG extra. It can start from
 * an Activity that waits for a result under a fixed request code, or as a new task from the
 * BarcodeScannerApp context. Only the result path sets allow_start_activity.
 */
package app.subscription

import app.billing.offers.SubscriptionConfig
import app.main.BaseApplication

import android.app.Activity
import android.content.Intent

import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity

object SubscriptionLauncher {

    fun launchForResult(activity: Activity, config: SubscriptionConfig?) {
        val intent = Intent(activity, SubscriptionActivity::class.java)
        intent.putExtra("KEY_CONFIG", config)
        BaseApplication.getInstance()
        intent.putExtra("allow_start_activity", true)
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, 3596)
    }

    fun launchFromBarcodeScanner(context: BarcodeScannerApp, config: SubscriptionConfig?) {
        val intent = Intent(context, SubscriptionActivity::class.java)
        // Android requires the new-task flag when an activity is started from a context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("KEY_CONFIG", config)
        context.startActivity(intent)
    }
}
