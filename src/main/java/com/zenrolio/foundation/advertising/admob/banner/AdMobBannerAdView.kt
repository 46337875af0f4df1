/*
 * Wraps a Google Mobile Ads AdView as a BannerAdView. It loads a banner on start, then reloads on
 * a timer, after a resume, and when a network becomes available. Every reload passes through
 * scheduleAdRefresh into internalStart, where the isPaused and loadRequestStarted flags keep at
 * most one request in flight. The AdListener built in init clears that flag and queues the next
 * refresh. Load states, clicks and paid events go to the listener's container, the analytics
 * logger and RevenueAdsObserver. start must be called before the first load, and destroy
 * unregisters the network callback that init registers.
 */
package com.zenrolio.foundation.advertising.admob.banner

import app.logging.Logging as Analytics
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import banner.BannerAdEvents
import app.ads2.BannerLoadListener as BannerAdListener
import app.ads2.BannerState as BannerAdState
import app.ads2.BannerAdView2 as BannerAdView
import app.profileinstaller.ShowAdCallback as ContainerBannerAdListener
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import app.ads2.BannerAdView as BannerAdContainer
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import analytics.Event
import analytics.EventParam
import kotlin.time.Duration
import kotlin.time.TimeSource
import util.currentAdsEnabled

class AdMobBannerAdView(
    private val context: Context,
    adUnitId: String,
    private val autoRefresh: Boolean,
    widthDp: Int,
    private val collapsiblePlacement: AdMobBannerAdConfiguration.CollapsiblePlacement,
    private val adRefreshInterval: Duration,
) : BannerAdView {
    private val adView: AdView

    /**
     * All delayed refreshes are posted here, so clearing this handler drops every pending refresh
     * of this instance.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    private var isPaused = false
    /**
     * Monotonic mark of the last successful load, so wall-clock changes do not skew refresh
     * timing; null until the first ad loads.
     */
    private var lastLoadedAdTimeMark: TimeSource.Monotonic.ValueTimeMark? = null
    /**
     * True from loadAd until onAdLoaded or onAdFailedToLoad, blocking overlapping requests.
     */
    private var loadRequestStarted = false

    private var isStarted: Boolean = false
    private var listener: BannerAdListener? = null


    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance in the process: once
         * any collapsible banner has sent the extras, later requests from all instances go without
         * them.
         */
        private var shouldRequestCollapsibleBanner = true

        /**
         * Forwards the paid value in micros and its currency, tagged "admob_sdk" and with the
         * serving adapter's source name, which is null when no response info is present.
         */
        fun handlePaidEvent(view: AdMobBannerAdView, adValue: AdValue) {
            val adSourceName = view.adView.responseInfo?.loadedAdapterResponseInfo?.adSourceName
            RevenueAdsObserver.onRevenueEvent(
                AdsRevenueData(adValue.valueMicros, adValue.currencyCode, "admob_sdk", adSourceName)
            )
        }
    }


    private fun internalStart() {
        // Skipping here makes repeated or paused calls harmless, so callers can always route
        // through scheduleAdRefresh.
        if (isPaused || loadRequestStarted) {
            return
        }

        loadRequestStarted = true
        adView.loadAd(createAdRequest())
        listener?.let {
            // Assumes the listener is a ContainerBannerAdListener, and the cast throws otherwise;
            // its container receives the state changes.
            val container = (it as ContainerBannerAdListener).container
            Analytics.logEvent(BannerAdEvents.requestEvent)
            // Request time is only tracked until the first ad has been loaded
            if (!BannerAdContainer.firstLoadReported) {
                BannerAdContainer.firstLoadStartMillis = System.currentTimeMillis()
                BannerAdContainer.loadTimingEnabled = currentAdsEnabled()
            }
            container.loadListener?.onStateChanged(BannerAdState.REQUESTING, null)
        }
    }

    internal fun onConnectionBecomeAvailable() {
        // Reload right away unless the current ad is still younger than the refresh interval

        if (!isStarted) {
            return
        }

        // Null means no ad has loaded yet, which counts as due for a load.
        val adDisplayDuration = lastLoadedAdTimeMark?.elapsedNow()
        if (adDisplayDuration == null || adDisplayDuration > adRefreshInterval) {
            scheduleAdRefresh(Duration.ZERO)
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Hops onto the main thread, where the other state of this class is touched; this
            // Handler is separate from refreshHandler, so cancelScheduledAdRefresh does not drop
            // it.
            Handler(Looper.getMainLooper()).post { onConnectionBecomeAvailable() }
        }
    }

    private fun registerNetworkCallback() {
        // A missing service throws IllegalStateException through error, while a SecurityException
        // from registering is only logged.
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?: error("The service ${ConnectivityManager::class.java.simpleName} could not be retrieved.")
        try {
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        } catch (e: SecurityException) {
            Analytics.logError("RD-1423", e)
        }
    }

    private fun unregisterNetworkCallback() {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?: error("The service ${ConnectivityManager::class.java.simpleName} could not be retrieved.")
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: SecurityException) {
            Analytics.logError("RD-1423", e)
        }
    }

    override fun getView(): View = adView

    // Short class name of the mediation adapter that served the current ad
    private fun getLoadedAdProviderName(): String {
        // For example "a.b.XyzAdapter" gives "XyzAdapter". A null response or a name without a dot
        // gives "AdMobAdapter".
        val mediationAdapterClassName = adView.responseInfo?.mediationAdapterClassName ?: return "AdMobAdapter"
        if (mediationAdapterClassName.indexOf('.') != -1) {
            val providerName = mediationAdapterClassName.substring(mediationAdapterClassName.lastIndexOf('.') + 1)
            return if (providerName == "all_ads") "HuaweiAdapter" else providerName
        }
        return "AdMobAdapter"
    }

    // AdMob's AdView follows its own visibility; nothing more is needed here.
    override fun notifyVisibilityChanged(visible: Boolean) {}

    /**
     * With a null listener, request, failure and load events are not reported to any container,
     * and clicks are not logged.
     */
    override fun setListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    override fun start() {
        // start acts only once, because destroy does not reset isStarted.
        if (isStarted) {
            return
        }
        isStarted = true

        internalStart()
    }

    override fun pause() {
        isPaused = true
        adView.pause()

        cancelScheduledAdRefresh()

        // Saved so resume can tell how long the current ad has already shown; this stays zero if
        // nothing has loaded yet.
        adDisplayDuration = lastLoadedAdTimeMark?.elapsedNow() ?: Duration.ZERO
    }

    override fun resume() {
        isPaused = false
        adView.resume()

        // No schedule is made while a request is still in flight, since its own callback will
        // schedule the next one.
        if (autoRefresh && !loadRequestStarted) {
            if (adDisplayDuration == Duration.ZERO) {
                scheduleAdRefresh(Duration.ZERO)
            } else if (adDisplayDuration < adRefreshInterval) {
                // For example, with a 60 s interval and 45 s already shown, the refresh runs 15 s
                // after resume.
                scheduleAdRefresh(adRefreshInterval - adDisplayDuration)
            } else {
                scheduleAdRefresh(Duration.ZERO)
            }
        }
    }

    override fun destroy() {
        // The callback is unregistered first, so a new network cannot trigger a load on the
        // destroyed AdView.
        unregisterNetworkCallback()

        adView.destroy()

        cancelScheduledAdRefresh()
    }

    private fun scheduleAdRefresh(delay: Duration) {
        // Cancelling first keeps at most one refresh pending.
        cancelScheduledAdRefresh()

        // A zero delay loads synchronously instead of going through the handler.
        if (delay == Duration.ZERO) {
            internalStart()
        } else {
            refreshHandler.postDelayed(::internalStart, delay.inWholeMilliseconds)
        }
    }

    private fun cancelScheduledAdRefresh() {
        refreshHandler.removeCallbacksAndMessages(null)
    }

    private var adDisplayDuration = Duration.ZERO

    private fun createAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
            .apply {
                // The collapsible extras are only sent with the first request
                if (isCollapsible() && shouldRequestCollapsibleBanner()) {
                    val extras = Bundle()
                    extras.putString("collapsible", collapsiblePlacement.value)
                    addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    // The flag is cleared while the request is built, before the load succeeds or
                    // fails.
                    shouldRequestCollapsibleBanner = false
                }
            }
        return builder.build()
    }

    private fun shouldRequestCollapsibleBanner(): Boolean = shouldRequestCollapsibleBanner

    private fun isCollapsible(): Boolean =
        collapsiblePlacement != AdMobBannerAdConfiguration.CollapsiblePlacement.NONE

    init {
        val displayMetrics = Resources.getSystem().displayMetrics
        // widthDp is divided by the system display density and truncated: 1080 at density 2.625
        // gives 411.
        val widthDps = (widthDp / displayMetrics.density).toInt()

        adView =
        AdView(context)
            .apply {
                // Paid events route through the companion so the serving adapter's source name is
                // read at event time.
                setOnPaidEventListener { adValue -> handlePaidEvent(this@AdMobBannerAdView, adValue) }
                setAdUnitId(adUnitId)
                setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDps))
                adListener = object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        // Clicks are logged only while a listener is set.
                        if (listener != null) {
                            val provider = getLoadedAdProviderName()
                            Analytics.logEvent(Event("BannerAdsClick", EventParam("provider", provider)))
                        }
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        listener?.let {
                            val container = (it as ContainerBannerAdListener).container
                            Analytics.logEvent(BannerAdEvents.failedEvent)
                            container.loadListener?.onStateChanged(BannerAdState.FAILED, null)
                        }
                        // Clearing the flag lets the next internalStart issue a new request.
                        loadRequestStarted = false

                        // After a failure, the retry waits a full refresh interval.
                        if (autoRefresh && !isPaused) {
                            scheduleAdRefresh(adRefreshInterval)
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        listener?.let {
                            val provider = getLoadedAdProviderName()
                            BannerAdContainer.showAd((it as ContainerBannerAdListener).container, provider)
                        }
                        // This mark drives both pause/resume timing and the connectivity check in
                        // onConnectionBecomeAvailable.
                        lastLoadedAdTimeMark = TimeSource.Monotonic.markNow()
                        loadRequestStarted = false

                        if (autoRefresh && !isPaused) {
                            scheduleAdRefresh(adRefreshInterval)
                        }
                    }
                }
            }

        // Registered at construction, before start, but onConnectionBecomeAvailable ignores it
        // until isStarted is set.
        registerNetworkCallback()
    }
}
