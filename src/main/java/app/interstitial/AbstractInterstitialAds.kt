/*
 * Keeps one NativeAdAdapter per interstitial config, keyed by ad unit ID, and gives each one an
 * AdReadyListener tied to this object and its config. Callers fetch an adapter through
 * getDispatcher and pause or resume all unfinished adapters together. They also ask
 * getRemainingCapSeconds how much of a config's frequency cap is left. The ActivityWatcher created
 * here reads currentTarget and sets closingManually on this same object.
 */
package app.interstitial

import android.os.Handler
import android.os.SystemClock
import app.ads.AdReadyListener
import app.events.InterstitialEventListener
import debug.DebugSettings
import app.display.AdTarget
import logging.LoggerFactory
import logging.LogLevel
import platform.android.MainThreadHandlerScheduler
import platform.android.SharedPreferencesStore

abstract class AbstractInterstitialAds(vararg configs: InterstitialConfig) {
    /**
     * Last show time per ad unit ID, in SystemClock.elapsedRealtime milliseconds, as
     * getRemainingCapSeconds reads it.
     */
    val lastShownTimes = hashMapOf<String, Long>()
    val frequencyCapper = SharedPreferencesStore()
    val handler = Handler()

    // While set, Google auth activities are not closed by the activity watcher.
    var currentTarget: AdTarget? = null

    // Indicates whether we are closing the ad manually or automatically.
    var closingManually = false
    val activityWatcher: ActivityWatcher = ActivityWatcher(this)
    var isEnabled = false
    var eventListener: InterstitialEventListener? = null

    /** The names AdsActivity uses for the stopped flag, the preferences, the show times and a loader. */
    var isStopped by ::isEnabled
    val preferences get() = frequencyCapper
    val lastShowTimes get() = lastShownTimes
    fun getLoader(config: InterstitialConfig) = getDispatcher(config)

    /** Stops loading; restart resumes it. */
    fun stop() = pauseAll()

    fun restart() = resumeAll()
    /**
     * Filled in init; if two configs share an adUnitId, only the adapter for the later one is
     * kept.
     */
    val dispatchers: HashMap<String, NativeAdAdapter> = HashMap()

    companion object {
        val log = LoggerFactory.create("BaseInterstitialAds", LogLevel.Info)

        // Runs once, when the companion is first initialized, so the debug switch is registered
        // before any instance is built.
        init {
            DebugSettings.addSwitch(
                DebugSettings.adsCategory,
                "Disable frequency cap for Interstitial",
                "DEBUG_MENU_DISABLE_FREQ_CAP_INTER"
            )
        }
    }

    init {
        if (configs.isEmpty()) {
            throw RuntimeException("No interstitial configurations were provided!")
        }
        // This local scheduler, not the handler property, is shared by every adapter built below.
        val handler = MainThreadHandlerScheduler()
        for (config in configs) {
            val nativeDispatcher = NativeAdAdapter(config, handler, log)
            nativeDispatcher.adReadyListener = AdReadyListener(this, config)
            dispatchers[config.adUnitId] = nativeDispatcher
        }

    }

    fun getRemainingCapSeconds(config: InterstitialConfig): Long {
        // With no recorded show for this ad unit, the remaining cap is 0.
        val lastShown = lastShownTimes[config.adUnitId] ?: return 0
        val currentTime = SystemClock.elapsedRealtime()

        if (currentTime < lastShown) {
            log.warn("Detected system time reset or incorrect interstitial/poststitial display ad timestamp.")
            return 0
        }

        // Elapsed time is cut to whole seconds before it is subtracted from the cap: a cap of 60
        // with 25,400 ms elapsed gives 60 - 25 = 35. Once the cap has passed, the result is
        // negative, for example -40 after 100 s.
        return config.frequencyCapSeconds - (currentTime - lastShown) / 1000
    }

    fun pauseAll() {
        for ((_, dispatcher) in dispatchers) {
            // Finished adapters and adapters with no dispatcher are skipped; resumeAll applies the
            // same rule.
            if (!dispatcher.isFinished) {
                dispatcher.adsDispatcher?.pause()
            }
        }
    }

    fun getDispatcher(config: InterstitialConfig): NativeAdAdapter {
        return dispatchers[config.adUnitId]
            ?: throw RuntimeException("Unknown Ad unit ID!")
    }

    fun resumeAll() {
        for ((_, dispatcher) in dispatchers) {
            if (!dispatcher.isFinished) {
                dispatcher.adsDispatcher?.resume()
            }
        }
    }
}
