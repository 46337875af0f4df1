package app.ads3

import app.interstitial.AbstractInterstitialAds
import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration

/**
 * Binds AbstractInterstitialAds to the AdMob interstitial configuration and adds no behaviour of
 * its own.
 */
class AdMobInterstitialManager(
    interstitial: AdMobInterstitialAdConfiguration,
) : AbstractInterstitialAds(interstitial)
