/*
 * Keeps one interstitial ad loaded for a single ad unit and shows it over an activity. A caller
 * sets activity first, and then startLoading creates an inner Dispatcher bound to that activity
 * and starts the first load. The dispatcher holds at most one ad, retries failed loads on the
 * handler and makes no new request while paused. Its showAd hands the loaded ad off exactly once
 * and tracks isShowing on the outer adapter. It reports to a ShowAdCallback, and once the ad
 * closes or fails to show it starts the next load.
 */
package app.interstitial

import android.app.Activity
import app.ads.AdReadyListener
import app.profileinstaller.ShowAdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.LogFacade
import platform.android.HandlerScheduler
import tasks.Action
import timing.Clock

/**
 * The loader of one interstitial ad unit: once started it keeps one ad loaded (a failed load is
 * tried again after [RETRY_MILLIS]) and shows it over its activity when asked.
 */
class NativeAdAdapter(val configuration: InterstitialConfig, private val handler: HandlerScheduler, private val log: LogFacade) {
    /**
     * Must be set before startLoading, or startLoading does nothing.
     */
    var activity: Activity? = null
    var startTime = 0L
    val createdTime = Clock.now()
    /**
     * Set true by showAd and false again when the ad is dismissed or fails to show.
     */
    var isShowing = false
    var isFinished = false
    /**
     * Called after each successful load, with no arguments.
     */
    var adReadyListener: AdReadyListener? = null

    /** Set by startLoading. */
    var adsDispatcher: Dispatcher? = null
    val dispatcher: Dispatcher? get() = adsDispatcher

    /**
     * Each call replaces adsDispatcher with a new Dispatcher, and any ad held by the old one is no
     * longer reachable through dispatcher.
     */
    fun startLoading() {
        val current = activity ?: return
        adsDispatcher = Dispatcher(current).also { it.load() }
    }

    inner class Dispatcher(private val activity: Activity) {
        private var ad: InterstitialAd? = null
        private var loading = false
        var isPaused = false
            private set

        val isAdLoaded: Boolean get() = ad != null

        fun load() {
            // Guards against a second request while one is in flight, against replacing a held ad
            // and against loading while paused.
            if (loading || ad != null || isPaused) return
            loading = true
            InterstitialAd.load(activity.applicationContext, configuration.adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loading = false
                    this@Dispatcher.ad = ad
                    adReadyListener?.invoke()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loading = false
                    log.warn("Interstitial failed to load: " + loadAdError.message)
                    // The retry goes through load again, so if the dispatcher is paused by then
                    // the retry stops there until resume calls load.
                    handler.postDelayed(Action { load() }, RETRY_MILLIS.toInt())
                }
            })
        }

        /**
         * A request already in flight still completes and stores its ad.
         */
        fun pause() {
            isPaused = true
        }

        fun resume() {
            isPaused = false
            load()
        }

        /** Shows the loaded ad; the callback hears of the show, the close or the error. */
        fun showAd(callback: ShowAdCallback) {
            val loaded = ad
            if (loaded == null) {
                callback.onError("No interstitial loaded.")
                return
            }
            // Clears the field before showing, so the same ad is never shown twice and isAdLoaded
            // turns false at once.
            ad = null
            isShowing = true
            loaded.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() = callback.onShown()

                override fun onAdDismissedFullScreenContent() {
                    isShowing = false
                    callback.onClosed()
                    load()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isShowing = false
                    callback.onError(adError.message)
                    load()
                }
            }
            loaded.show(activity)
        }
    }

    companion object {
        const val RETRY_MILLIS = 30_000L
    }
}
