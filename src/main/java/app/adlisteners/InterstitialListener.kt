package app.adlisteners

import analytics.Event
import analytics.EventParam
import app.interstitial.InterstitialConfig
import app.logging.Logging
import com.zenrolio.foundation.advertising.provider.content.AdInfo

/** Reports why an interstitial asked for at [placement] was not shown. */
class InterstitialListener(private val placement: String, private val config: InterstitialConfig) {
    fun onError(message: String, info: AdInfo) {
        Logging.logEvent(Event("InterstitialAdsNotShown", EventParam("placement", placement), EventParam("reason", message)))
    }
}
