/*
 * Starts the purchase screen for a result under request code 2546, so its outcome returns to the
 * activity's onActivityResult.
 */
package app.purchase

import android.app.Activity

object PurchaseLauncher {
    fun launch(activity: Activity, config: PurchaseConfig?) {
        activity.startActivityForResult(
            PurchaseIntentFactory.buildIntent(activity, config),
            2546
        )
    }
}
