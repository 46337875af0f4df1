package app.purchase

import android.app.Activity
import androidx.core.content.IntentCompat

/**
 * Reads the screen's PurchaseConfig from the "KEY_CONFIG" extra (kind 3: the purchase screen).
 * A missing extra throws IllegalStateException.
 */
class PurchaseConfigLoader(private val activity: Activity, private val kind: Int) : () -> PurchaseConfig {
    override fun invoke(): PurchaseConfig =
        checkNotNull(IntentCompat.getParcelableExtra(activity.intent, "KEY_CONFIG", PurchaseConfig::class.java)) {
            "Intent does not contain a parcelable value with the key: KEY_CONFIG."
        }
}
