/*
 * Exposes a canceled-subscription flag backed by the private user_paid_status preferences, read
 * with a default of false.
 */
package app.purchase2

import android.content.Context
import app.utils.WrappedDelegate

class SubscriptionStatusStore(context: Context) {
    private val storage = context.getSharedPreferences("user_paid_status", Context.MODE_PRIVATE)
    var wasSubCanceled by WrappedDelegate(storage)
    { getBoolean(it, false) }
}
