/*
 * Loads one AdMob native ad at a time and turns it into views for native ad slots. internalLoadAd
 * builds an AdLoader whose native-ad callback stores the ad and forwards paid events as revenue.
 * An inner listener turns load, failure and interaction events into status updates and heartbeats.
 * getAdViewWrapper binds the stored ad with a binder chosen by view type, and the ad stays stored
 * until onDismiss or destroyAd releases it.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import debug.DebugSettings as DebugMenu
import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import com.zenrolio.foundation.advertising.admob.nativead.internal.CustomNativeAdViewBinder
import com.zenrolio.foundation.advertising.admob.nativead.internal.NativeAdViewBinder
import com.zenrolio.foundation.advertising.admob.nativead.internal.TemplateNativeAdViewBinder
import com.zenrolio.foundation.advertising.mediation.AdStatus
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import analytics.ErrorReporter as EventLogger
import logging.LogLevel
import logging.LoggerFactory
import diagnostics.Diagnostics as ApplicationServices

class AdMobNativeAdUnit(
    private val context: Context,
    adUnitId: String
) : NativeAdUnit(log) {

    /**
     * When the debug flag testNativeAds is set, a fixed ad unit ID replaces the one passed in;
     * getName and the listener then use it too.
     */
    private val adUnitId =
        if (DebugMenu.testNativeAds) "ca-app-pub-3940256099942544/2247696110" else adUnitId
    /**
     * Non-null exactly while an ad is loaded and not yet destroyed; isAdLoaded and
     * getAdViewWrapper both depend on it.
     */
    private var loadedNativeAd: NativeAd? = null

    /**
     * Placement of the most recent view request, reported by the listener's getPlacement; empty
     * until a view is first requested.
     */
    private var lastKnownPlacement = ""

    override fun getName() = "AdMobNative, $adUnitId"

    override fun internalLoadAd() {
        val adOptions = NativeAdOptions.Builder().setVideoOptions(
            VideoOptions.Builder()
                .setStartMuted(true)
                .build()
        ).build()

        val adsListener = NativeAdsListener(ApplicationServices.getInstance().usageLogger, adUnitId)
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd {
                // Stored before notifyLoaded, so isAdLoaded is already true when the notification
                // goes out.
                loadedNativeAd = it
                notifyLoaded()
                // The ad source name is read from the ad that raised the event, not from the field.
                it.setOnPaidEventListener { adValue ->
                    val value = AdsRevenueData(
                        adValue.valueMicros,
                        adValue.currencyCode,
                        "admob_sdk",
                        it.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                    )

                    // Revenue is reported in micros with its currency code and the fixed source
                    // tag "admob_sdk"; the source name is null when the response info is missing.
                    RevenueAdsObserver.onRevenueEvent(value)
                }
            }
            .withAdListener(adsListener)
            .withNativeAdOptions(adOptions)
            .build()
        val adRequestBuilder = AdRequest.Builder()
        // Every bundle registered through the companion, keyed by its extras receiver class, is
        // attached to this request, whichever instance makes it.
        if (networkExtraBundles.isNotEmpty()) {
            for ((key, value) in networkExtraBundles) {
                adRequestBuilder.addNetworkExtrasBundle(key, value)
            }
        }

        // The listener is told of the request before loadAd starts it, and the requesting status
        // is published after.
        adsListener.onAdRequested()
        adLoader.loadAd(adRequestBuilder.build())
        onStatusUpdate(name, AdStatus.requesting())
    }

    override fun getAdViewWrapper(adViewConfig: NativeAdViewConfig): INativeAdViewWrapper? {
        // With nothing loaded there is no view. The stored ad is not cleared here, so it can be
        // bound again for another placement.
        val loadedNativeAd = loadedNativeAd ?: return null

        lastKnownPlacement = adViewConfig.placement

        val nativeAdView = getNativeAdViewBinder(adViewConfig.viewType).bind(
            context,
            loadedNativeAd,
            adViewConfig
        )

        // When the config asks for it, attaching the view to a window counts as showing the ad and
        // detaching it counts as closing.
        if (adViewConfig.shouldSubscribeToAttachStateChanges()) {
            nativeAdView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) = onAdShowed()
                override fun onViewDetachedFromWindow(view: View) = onAdClosed()
            })
        }

        return NativeAdViewWrapper(nativeAdView)
    }

    /**
     * The when covers every NativeAdViewType, so a new type will not compile until it gets a
     * binder here.
     */
    private fun getNativeAdViewBinder(type: NativeAdViewType): NativeAdViewBinder {
        return when (type) {
            NativeAdViewType.CUSTOM_MEDIUM -> CustomNativeAdViewBinder()
            NativeAdViewType.TEMPLATE_SMALL, NativeAdViewType.TEMPLATE_MEDIUM -> TemplateNativeAdViewBinder()
        }
    }

    /**
     * Dismissal releases the ad, so isAdLoaded turns false and a new load is needed before the
     * next view.
     */
    override fun onDismiss(adInfo: AdInfo) {
        super.onDismiss(adInfo)
        destroyAd()
    }

    override fun destroyAd() {
        loadedNativeAd?.destroy()
        loadedNativeAd = null
    }

    override fun isAdLoaded(): Boolean = loadedNativeAd != null

    /**
     * Inner so it can update the outer unit's status and heartbeat and read its name and last
     * placement.
     */
    inner class NativeAdsListener(
        logger: EventLogger,
        adUnitId: String
    ) : LoggingNativeAdsListener(
        logger,
        adUnitId
    ) {
        override fun onAdLoaded() {
            super.onAdLoaded()
            updateHeartbeat()
            onStatusUpdate(name, AdStatus.received())
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Every load error is reported as NO_FILL, whatever the LoadAdError says.
            notifyFailed(AdError.NO_FILL)
            updateHeartbeat()
            onStatusUpdate(name, AdStatus.failed())
        }

        override fun onAdImpression() {
            super.onAdImpression()
            updateHeartbeat()
        }

        override fun onAdClicked() {
            super.onAdClicked()
            updateHeartbeat()
            // Record the ad interaction and keep it valid for 10 seconds
            UnwantedStartActivityDetector.getInstance()
            UnwantedStartActivityDetector.userInteractionTime = SystemClock.elapsedRealtime()
            UnwantedStartActivityDetector.userInteractionWindowMillis = 10000L
        }

        override fun onAdOpened() {
            super.onAdOpened()
            updateHeartbeat()
            // Record the ad interaction and keep it valid for 10 seconds
            UnwantedStartActivityDetector.getInstance()
            UnwantedStartActivityDetector.userInteractionTime = SystemClock.elapsedRealtime()
            UnwantedStartActivityDetector.userInteractionWindowMillis = 10000L
        }

        override fun onAdClosed() {
            super.onAdClosed()
            updateHeartbeat()
        }

        override fun getPlacement() = lastKnownPlacement
    }

    companion object {
        /**
         * Shared by all instances and also passed to the NativeAdUnit superclass constructor.
         */
        private val log = LoggerFactory.create("AdMobNativeAdUnit", LogLevel.Info)
        /**
         * Process-wide map holding one bundle per receiver class, so registering a class again
         * replaces its earlier bundle.
         */
        private val networkExtraBundles =
            HashMap<Class<out MediationExtrasReceiver>, Bundle>()

        fun addNetworkExtraBundle(
            clazz: Class<out MediationExtrasReceiver>,
            bundle: Bundle
        ) {
            networkExtraBundles[clazz] = bundle
        }
    }
}
