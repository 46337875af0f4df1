package util

import android.util.DisplayMetrics
import app.purchase2.PurchaseManager

/** Whether ads run for this user now (no premium); true before the purchase manager exists. */
fun currentAdsEnabled(): Boolean = PurchaseManager.instanceOrNull?.inHouseConfiguration?.isEnabled ?: true

/** This many dp in pixels of [metrics]. */
fun Int.dpToPixels(metrics: DisplayMetrics): Float = this * metrics.density
