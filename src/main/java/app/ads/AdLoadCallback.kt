package app.ads

import android.os.SystemClock
import app.adlisteners.InterstitialListener
import app.interstitial.AbstractInterstitialAds
import app.interstitial.InterstitialConfig
import com.zenrolio.foundation.advertising.provider.content.AdInfo

/**
 * Follows one interstitial show at [placement]: a show starts the unit's frequency cap (kept in
 * memory and, for the next start, in the manager's preferences); errors go to [listener].
 */
class AdLoadCallback(
    private val ads: AbstractInterstitialAds,
    private val listener: InterstitialListener,
    private val configuration: InterstitialConfig,
    private val placement: String,
) {
    fun onShown() {
        val now = SystemClock.elapsedRealtime()
        ads.lastShownTimes[configuration.adUnitId] = now
        ads.frequencyCapper.putLong("inter-show-timestamp-" + configuration.adUnitId, now)
        ads.eventListener?.onAdShown(configuration, placement)
    }

    fun onClosed() {
        ads.eventListener?.onAdClosed(configuration, placement)
    }

    fun onError(message: String, info: AdInfo) {
        listener.onError(message, info)
    }
}
