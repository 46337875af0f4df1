package intents

import android.content.Intent
import app.main.IntentPredicate
// STAGED: import com.zenrolio.foundation.advertising.admob.adapter.facebook.`FacebookProviderInitializer$configure$1`

/**
 * Matches only intents whose component class is ProxyBillingActivity (the purchases client's kind 1:
 * Play Billing's purchase screen may always be started).
 */
class IntentMatcher(private val kind: Int) : IntentPredicate {
    override fun matches(intent: Intent): Boolean {
        return when (kind) {
            // STAGED: 0 -> `FacebookProviderInitializer$configure$1`.matches(intent); nothing makes kind 0
            else -> (intent.getComponent()?.getClassName() == "com.android.billingclient.api.ProxyBillingActivity")
        }
    }
}
