package model

import android.content.Intent
import app.billing.offers.SubscriptionConfig

/** The paywall config that the launcher put in the Intent under "KEY_CONFIG". */
@Suppress("DEPRECATION")
fun Intent.getConfig(): SubscriptionConfig = checkNotNull(getParcelableExtra("KEY_CONFIG")) { "No KEY_CONFIG in the paywall Intent" }
