/*
 * Decides whether to show an interstitial for a placement and, if it should, hands the ad to the
 * loaded dispatcher of the shared manager. The configuration is built lazily, once, and `manager`
 * must be assigned before any show, or every call does nothing. The call returns silently when
 * debug mode blocks ads, the manager is missing, its isEnabled flag is set, or no ad is loaded.
 * After the listener exists, each refusal goes through the listener's onError. A show first
 * re-registers the activity watcher and flags the global ad state.
 */
package app.ads3

import android.widget.Toast
import app.adlisteners.InterstitialListener
import app.ads.AdLoadCallback
import analytics.EventParam
import analytics.EventSpec
import app.profileinstaller.ShowAdCallback
import app.coroutines.internal.CoroutineUtils
import debug.DebugMode
import diagnostics.Diagnostics
import app.interstitial.AbstractInterstitialAds
import app.main.AdsState
import app.main.BaseApplication
import debug.DebugSettings
import app.purchase2.PurchaseManager
import com.zenrolio.foundation.advertising.admob.interstitial.AdMobRemoteConfigInterstitialAdConfiguration
import com.zenrolio.foundation.advertising.provider.content.AdInfo

object InterstitialAds {

    /**
     * Built on the first read of `interstitial`, so the remote-config configuration is created
     * once and shared by every show.
     */
    val configuration = lazy {
        AdMobRemoteConfigInterstitialAdConfiguration(
            "interstitial_android_ad_frequency_capping_config",
        )
    }
    /**
     * Each read forces the same lazy value, so every step of a show sees one configuration
     * instance.
     */
    val interstitial get() = configuration.value
    /**
     * While null, every show request returns before any listener or callback is created.
     */
    var manager: AdMobInterstitialManager? = null

    /**
     * Shows the interstitial for the placement when an ad is loaded and it is not
     * stopped, purchased away or held back by the frequency cap.
     */
    /** The name the screens call it by (back from a result, from the settings). */
    @JvmStatic
    fun show(placement: String) = showInterstitial(placement)

    fun showInterstitial(placement: String) {
        if (DebugMode.canShowAds()) {
            val configuration = interstitial
            // Reading the field into a local gives the rest of the method one snapshot, even if
            // `manager` is reassigned meanwhile.
            val ads = manager
            if (ads != null && !ads.isEnabled) {
                // Readiness is checked before the listener is built, so an unloaded ad produces no
                // error event at all.
                val loadedDispatcher = ads.getDispatcher(configuration).adsDispatcher
                if (loadedDispatcher != null && loadedDispatcher.isAdLoaded) {
                    val listener = InterstitialListener(placement, interstitial)
                    if (ads.isEnabled) {
                        listener.onError("Interstitial ads is stopped.", AdInfo.EmptyInfo)
                    } else if (!PurchaseManager.getInstance().inHouseConfiguration.shouldShowAds()) {
                        // Reached when the in-house purchase configuration says ads should not
                        // show.
                        listener.onError("Already purchased", AdInfo.EmptyInfo)
                    } else {
                        val dispatcher = ads.getDispatcher(configuration)
                        // The frequency cap applies unless the debug menu is on and its
                        // cap bypass switch is set.
                        val appStartCapEnabled =
                            !DebugSettings.isEnabled ||
                                !ads.frequencyCapper.getBoolean("DEBUG_MENU_DISABLE_FREQ_CAP_INTER", false)
                        val dispatcherForCap = dispatcher.adsDispatcher
                        // The cap is consulted only while an ad is loaded; otherwise flow goes
                        // straight to the show path, where a null dispatcher is reported as not
                        // initialized.
                        if (appStartCapEnabled &&
                            dispatcherForCap != null &&
                            dispatcherForCap.isAdLoaded
                        ) {
                            // Example: a result of 30 logs a warning, reports "wait another 30
                            // seconds" and records a cap event; a result of 0 or less falls
                            // through to the show.
                            val remaining = ads.getRemainingCapSeconds(configuration)
                            if (remaining > 0L) {
                                // With the debug menu on, tell the tester why no interstitial shows.
                                if (DebugSettings.isEnabled && DebugSettings.showFrequencyCapToast) {
                                    Toast.makeText(BaseApplication.getInstance(), "Frequency cap, wait another $remaining seconds", Toast.LENGTH_SHORT).show()
                                }
                                AbstractInterstitialAds.log.warn(String.format("Not showing Interstitial Ad, frequency cap reached, wait another %d seconds", remaining))
                                listener.onError("Failed to show due to frequency cap", AdInfo.EmptyInfo)
                                // The event name tells poststitial from interstitial
                                // configurations, and its parameter is the type name taken from
                                // the ad unit id.
                                Diagnostics.getInstance().errorReporter.logEvent(EventSpec("${if (configuration.isPoststitial()) "PostitialAdsFreqCap" else "InterstitialAdsFreqCap"}", EventParam("type", CoroutineUtils.typeName(configuration.adUnitId))))
                                return
                            }
                        }
                        ads.closingManually = false
                        // Unregistering first keeps the watcher registered once, because the
                        // application would otherwise add the same callback again on each show.
                        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(ads.activityWatcher)
                        BaseApplication.getInstance().registerActivityLifecycleCallbacks(ads.activityWatcher)
                        val callback = AdLoadCallback(ads, listener, configuration, placement)
                        val dispatcherForShow = dispatcher.adsDispatcher
                        // The dispatcher is read again here, and a null value reports through
                        // AdLoadCallback rather than through the listener directly.
                        if (dispatcherForShow == null) {
                            callback.onError("Interstitial ads not initialized yet (called too early).", AdInfo.EmptyInfo)
                        } else {
                            // The flag is set only on the path that actually calls showAd.
                            AdsState.instance.adShowRequested = true
                            dispatcherForShow.showAd(ShowAdCallback(callback, 14))
                        }
                    }
                }
            }
        }
    }
}
