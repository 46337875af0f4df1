package com.zenrolio.foundation.advertising.admob.appopen

import adloading.LoadCallback
import app.appopen.FrequencyCapConfiguration
import app.main.BaseApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * AdMob App Open ads of one ad unit, at most one per [frequencyCapSeconds] (60 unless given).
 */
open class AdMobRemoteConfigAppOpenAdConfiguration @JvmOverloads constructor(
    val adUnitId: String,
    frequencyCapSeconds: Int = DEFAULT_FREQ_CAP_SECONDS,
) : FrequencyCapConfiguration(frequencyCapSeconds) {

    fun createAdUnit(): AdMobAppOpenAdUnit = AdMobAppOpenAdUnit(adUnitId)
}

/** One load of an App Open from AdMob, with a fresh request. */
class AdMobAppOpenAdUnit(val adUnitId: String) {
    fun loadAd(callback: LoadCallback) {
        AppOpenAd.load(BaseApplication.getInstance(), adUnitId, AdRequest.Builder().build(), callback)
    }
}
