package diagnostics

import android.content.Context
import app.purchase.PurchaseConfig

/** What the feedback screen is given in debug mode: the purchase placement it may offer. */
fun Context.createDefaultConfig(): PurchaseConfig = PurchaseConfig("feedback")
