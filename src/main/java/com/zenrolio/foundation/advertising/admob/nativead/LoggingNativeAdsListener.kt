package com.zenrolio.foundation.advertising.admob.nativead

import analytics.ErrorReporter
import analytics.Event
import analytics.EventParam
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Logs a native ad's request, load, failure, impression and click as analytics events, with its ad
 * unit and the placement it shows in.
 */
open class LoggingNativeAdsListener(private val logger: ErrorReporter, private val adUnitId: String) : AdListener() {
    open fun getPlacement(): String = ""

    private fun log(name: String, vararg extra: EventParam) =
        logger.logEvent(Event(name, EventParam("adUnitId", adUnitId), EventParam("placement", getPlacement()), *extra))

    fun onAdRequested() = log("NativeAdsRequest")

    override fun onAdLoaded() = log("NativeAdsLoad")

    override fun onAdFailedToLoad(adError: LoadAdError) = log("NativeAdsLoadFail", EventParam("error", adError.code))

    override fun onAdImpression() = log("NativeAdsImpression")

    override fun onAdClicked() = log("NativeAdsClick")
}
