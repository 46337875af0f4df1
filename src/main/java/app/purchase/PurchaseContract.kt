/*
 * Activity result contract that opens the purchase screen with an optional config and reads back
 * whether a purchase happened.
 */
package app.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class PurchaseContract : ActivityResultContract<PurchaseConfig?, Boolean>() {
    override fun createIntent(context: Context, input: PurchaseConfig?): Intent {
        return PurchaseIntentFactory.buildIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any result code other than OK, or a missing intent, counts as not purchased, as does a
        // missing extra.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return false
        }
        return intent.getBooleanExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED", false)
    }
}
