/*
 * Binds the shared interstitial base behavior to one interstitial configuration.
 */
package app.ads3

import app.interstitial.AbstractInterstitialAds
import app.interstitial.InterstitialConfig

class AdMobInterstitialManager(
    interstitial: InterstitialConfig,
) : AbstractInterstitialAds(interstitial)
