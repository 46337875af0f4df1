package com.zenrolio.foundation.advertising.admob.interstitial

import app.interstitial.InterstitialConfig

/**
 * The app's AdMob interstitial. [remoteConfigKey] names the remote setting of its frequency cap;
 * with no remote configuration here the cap stays at its default.
 */
class AdMobRemoteConfigInterstitialAdConfiguration @JvmOverloads constructor(
    val remoteConfigKey: String,
    adUnitId: String = "YOUR_INTERSTITIAL_AD_UNIT_ID",
    frequencyCapSeconds: Int = 60,
) : InterstitialConfig(adUnitId, false, frequencyCapSeconds)
