/*
 * Turns interstitial callbacks into analytics events; subclasses may override each hook, and a
 * close logs nothing by default.
 */
package app.events

import analytics.Event
import analytics.EventParam
import app.interstitial.InterstitialConfig
import app.logging.Logging

/** Logs the interstitials' loads, shows and closes. */
open class InterstitialEventListener {
    open fun onAdLoaded(config: InterstitialConfig) {
        // An id "x/home_banner" is logged with type "home_banner", cut as CoroutineUtils.typeName
        // does.
        Logging.logEvent(Event("InterstitialAdsLoad", EventParam("type", config.adUnitId.substringAfterLast('/'))))
    }

    open fun onAdShown(config: InterstitialConfig, placement: String) {
        Logging.logEvent(Event(if (config.isPoststitial()) "PostitialAdsDisplay" else "InterstitialAdsDisplay", EventParam("placement", placement)))
    }

    open fun onAdClosed(config: InterstitialConfig, placement: String) {}
}
