package app.ads

import app.interstitial.AbstractInterstitialAds
import app.interstitial.InterstitialConfig

/** Told when an interstitial of [config] has loaded; the manager's event listener hears of it. */
class AdReadyListener(private val ads: AbstractInterstitialAds, private val config: InterstitialConfig) : () -> Unit {
    override fun invoke() {
        AbstractInterstitialAds.log.info("Interstitial loaded: " + config.adUnitId)
        ads.eventListener?.onAdLoaded(config)
    }
}
