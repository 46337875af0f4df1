/*
 * Builds the intent that opens PurchaseActivity, passing the given config or, if none, one the
 * application creates for an empty placement.
 */
package app.purchase

import android.content.Context
import android.content.Intent
import app.main.BaseApplication
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity

object PurchaseIntentFactory {
    fun buildIntent(context: Context, config: PurchaseConfig?): Intent {
        val placementConfig = config ?: runCatching {
            // Without a config the application itself has to provide it
            (BaseApplication.getInstance() as PurchaseConfigProvider).createPlacementConfig("")
        }.getOrElse {
            // Any failure in the block, including the application not implementing
            // PurchaseConfigProvider, becomes this exception.
            throw IllegalStateException("The application must implement ${PurchaseConfigProvider::class.java.name}")
        }
        return Intent(null, null, context, PurchaseActivity::class.java)
            .putExtra("KEY_CONFIG", placementConfig)
    }
}
