package intents

import android.content.Intent
import app.main.IntentPredicate
import com.zenrolio.foundation.advertising.admob.adapter.facebook.`FacebookProviderInitializer$configure$1`

/**
 * Kind 0 delegates the test; any other kind matches only intents whose component class is
 * ProxyBillingActivity.
 */
class IntentMatcher(private val kind: Int) : IntentPredicate {
    override fun matches(intent: Intent): Boolean {
        return when (kind) {
            0 -> `FacebookProviderInitializer$configure$1`.matches(intent)
            else -> (intent.getComponent()?.getClassName() == "com.android.billingclient.api.ProxyBillingActivity")
        }
    }
}
