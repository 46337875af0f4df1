/*
 * Holds a native ad unit ID and a timeout (default 3000 ms), and builds an AdMobNativeAdUnit from
 * a context and the ID alone.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import app.ads.nativead2.NativeAdConfiguration
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit

class AdMobNativeAdConfiguration @JvmOverloads constructor(
    adUnitId: String,
    timeoutMillis: Int = 3000
) : NativeAdConfiguration(adUnitId, timeoutMillis) {
    override fun createAdUnit(context: Context): NativeAdUnit =
        AdMobNativeAdUnit(context, adUnitId)
}
