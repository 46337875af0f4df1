/*
 * Screen base that asks for ad consent when it initializes, then wires banner, app-open,
 * interstitial and native ads into process-wide holders and tears them down again in onDestroyAds.
 * AppOpenAdManager, InterstitialAds and NativeAds hold global state. initAds therefore checks
 * their flags and null managers, so each service is set up only once, and is restarted or resumed
 * when it was stopped. onDestroyAds clears the app-open flag and marks the interstitial and native
 * managers stopped, so a later initAds sets things up anew or takes the restart path. Banner parts
 * come from lazily built providers handed out by the getters.
 */
package app.barcode.screen

import android.os.Handler
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.banner.BannerViewFactory
import app.ads2.BannerAdFactory
import app.ads2.BannerContainerConfiguration
import device.DeviceBlacklist
import app.ads3.AdMobInterstitialManager
import app.ads3.InterstitialAds
import app.interstitial.AbstractInterstitialAds as InterstitialAdsManager
import app.ads.nativead.AdMobNativeAdsManager
import app.ads.nativead.NativeAds
import app.ads.nativead.NoNativeAd
import app.ads.request.NativeAdRequestFactory
import app.appopen.AppOpenAdManager
import app.application.ApplicationHolder
import config.PurchaseConfig
import app.consent.ConsentRequestResult
import consent.ConsentFlowListener
import consent.ConsentManager
import privacy.PrivacySettingsScreen
import app.events.InterstitialEventListener
import app.offer.tracking.DialogEventTracker
import timing.Clock
import androidx.core.app.ActivityCompat as ActivityHelper
import com.zenrolio.foundation.advertising.inhouse.CrossPromoBannerApp
import com.zenrolio.foundation.advertising.inhouse.InHouseAdProvider
import com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenCrossPromoAd
import com.zenrolio.foundation.advertising.provider.content.NativeAdsDispatcher
import device.info.DeviceInfo
import kotlin.math.max

abstract class AdsActivity : DialogEventTracker(), PrivacySettingsScreen {

    /** Set by the first requestConsent of this screen. */
    var consentRequested = false

    /** The consent request of this screen; its end starts the ads (onStateChanged). */
    val consentManager by lazy { ConsentManager(this, ConsentFlowListener(::onStateChanged)) }

    /** The privacy options form closed: consent as given there; the privacy entry is updated. */
    override fun onConsentResult(granted: Boolean) {
        // The global consent flag is overwritten with the form's answer before subclasses react in
        // onAdsStart.
        ConsentManager.consentGranted = granted
        onAdsStart()
    }

    /**
     * Built on the first getBannerAdapter call, then reused for the life of this activity.
     */
    private val lazyAdProvider = lazy { BannerAdUnitProvider() }

    /**
     * Built on the first getBannerContainerConfiguration call with this activity, then reused.
     */
    private val lazyAdController = lazy { BannerContainerProvider(this) }

    /**
     * Created with the activity and returned unchanged by every getBannerViewFactory call.
     */
    private val adState = InHouseAdConfiguration()

    /**
     * Built on the first initAds; AppOpenAdManager takes the value only when it is set up.
     */
    private val lazyAppOpenConfig = lazy {
        AppOpenAdUnitProvider()
    }

    final override val isAdsEnabled get() = true

    /**
     * Hook for subclasses, called after the privacy form returns and on every onResumeAds; does
     * nothing by default.
     */
    open fun onAdsStart() = Unit

    final override fun onInitialize() {
        // The three listed in-house apps are excluded before the parent's initialization runs.
        InHouseAdProvider.excludeApp(
            CrossPromoBannerApp.EGG_TIMER,
            CrossPromoBannerApp.STEAK_TIMER,
            CrossPromoBannerApp.AI_CALC
        )
        super.onInitialize()
        // Consent is asked after the parent is initialized; requestConsent does nothing when
        // consent is off or was already asked on this screen.
        requestConsent()
    }

    final override fun onDestroyAds() {
        super.onDestroyAds()
        // Clearing the flag lets the next initAds register the observer and callbacks and load an
        // ad again.
        AppOpenAdManager.isInitialized = false
        ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenAdManager.lifecycleObserver)
        ApplicationHolder.get().unregisterActivityLifecycleCallbacks(AppOpenAdManager.activityCallbacks)
        AppOpenAdManager.currentAd = null

        val interstitialManager = InterstitialAds.manager
        if (interstitialManager != null) {
            // The manager is stopped and the holder cleared, so the next initAds creates a new
            // interstitial manager.
            interstitialManager.isStopped = true
            interstitialManager.stop()
        }
        InterstitialAds.manager = null

        // A queued native request is dropped, so the next initAds does not replay it.
        NativeAds.pendingRequest = null
        val nativeManager = NativeAds.manager
        if (nativeManager != null) {
            // NativeAds.manager is kept, so the next initAds finds it stopped and calls restart
            // instead of building a dispatcher.
            nativeManager.isStopped = true
            nativeManager.stop()
        }
        // Observers of adState now see NoNativeAd.
        NativeAds.adState.update(NoNativeAd)

        // Asks the content's first child to have insets dispatched again; the cast and
        // getChildAt(0) require content to be a ViewGroup with at least one child.
        val content = ActivityHelper.requireViewById<android.view.View>(this, android.R.id.content)
        (content as ViewGroup).getChildAt(0).requestApplyInsets()
    }

    /** The result screen's name for starting its ads. */
    fun setupAds() = initializeAds()

    /** Screens draw behind the system bars (LocalizedActivity goes edge to edge), so their content takes the insets. */
    fun shouldApplyInsets(): Boolean = true

    final override fun shouldShowAds(): Boolean {
        // Ads show only when both the device flag and the purchase config allow them.
        return DeviceInfo.isWebLab && PurchaseConfig.enableAds
    }

    final override fun onResumeAds() {
        super.onResumeAds()
        // onAdsStart runs after the parent's resume handling.
        onAdsStart()
    }

    final override fun getBannerAdapter(): BannerAdFactory {
        return lazyAdProvider.value
    }

    final override fun getBannerContainerConfiguration(): BannerContainerConfiguration {
        return lazyAdController.value
    }

    final override fun getBannerViewFactory(): BannerViewFactory {
        return adState
    }

    final override fun initAds() {
        super.initAds()

        // The configuration and cross-promo ad are built on every call but are only used when the
        // app-open manager is first set up.
        val appOpenConfiguration = lazyAppOpenConfig.value
        val crossPromoAd = AppOpenCrossPromoAd()
        // Guards registration so the observer and callbacks are added once, until onDestroyAds
        // clears the flag.
        if (!AppOpenAdManager.isInitialized) {
            AppOpenAdManager.isInitialized = true
            AppOpenAdManager.configuration = appOpenConfiguration
            AppOpenAdManager.crossPromoAd = crossPromoAd
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenAdManager.lifecycleObserver)
            ApplicationHolder.get().registerActivityLifecycleCallbacks(AppOpenAdManager.activityCallbacks)
            AppOpenAdManager.loadAd()
        }

        val activity = this
        // A manager is created only when none is held; a held manager is left alone, so repeated
        // calls do not restart loading.
        if (InterstitialAds.manager == null) {
            val interstitialManager = AdMobInterstitialManager(InterstitialAds.configuration.value)
            interstitialManager.eventListener = InterstitialEventListener()
            InterstitialAds.manager = interstitialManager
            val configurations = arrayOf(InterstitialAds.configuration.value)
            // On a blacklisted device the manager is still stored but never started.
            if (DeviceBlacklist.isBlacklisted()) {
                InterstitialAdsManager.log.info("Not starting interstitial ads because device is blacklisted")
            } else if (interstitialManager.isStopped) {
                // A stopped manager restarts itself instead of having a loader wired here.
                interstitialManager.isStopped = false
                interstitialManager.restart()
            } else {
                val adConfiguration = configurations[0]
                // The stored last-show time per ad unit is copied into the in-memory map only when
                // the map has none yet; 0 is the default when no time was stored, so nothing is
                // copied then.
                val timestampKey = "inter-show-timestamp-" + adConfiguration.adUnitId
                val lastShowTime = interstitialManager.preferences.getLong(timestampKey, 0L)
                if (lastShowTime != 0L) {
                    val lastShowTimes = interstitialManager.lastShowTimes
                    if (!lastShowTimes.containsKey(adConfiguration.adUnitId)) {
                        lastShowTimes[adConfiguration.adUnitId] = lastShowTime
                    }
                }
                val loader = interstitialManager.getLoader(adConfiguration)
                // The loader gets this activity before it starts or resumes.
                loader.activity = activity
                // A startTime of 0 marks a loader that never started; otherwise only a paused
                // dispatcher is resumed.
                if (loader.startTime == 0L) {
                    loader.startTime = Clock.now()
                    // The start is delayed until at least 1.5 s after the loader was created
                    val delay = max(0L, 1500L - (loader.startTime - loader.createdTime))
                    // Handler() binds to the calling thread's Looper, so initAds must run on a
                    // thread that has one.
                    Handler().postDelayed({ loader.startLoading() }, delay)
                } else {
                    val dispatcher = loader.dispatcher
                    if (dispatcher != null && dispatcher.isPaused) {
                        dispatcher.resume()
                    }
                }
                // Reset on both the first-start and resume paths.
                loader.isShowing = false
            }
        }

        val context = this
        if (NativeAds.manager == null) {
            // Unlike the interstitial holder, an existing native manager is reused.
            NativeAds.manager = AdMobNativeAdsManager(arrayOf(NativeAds.configuration.value))
        }
        val nativeManager = NativeAds.manager
        if (nativeManager != null) {
            val nativeConfigurations = arrayOf(NativeAds.configuration.value)
            if (DeviceBlacklist.isBlacklisted()) {
                nativeManager.log.info("Not starting native ads because device is blacklisted")
            } else if (nativeManager.isStopped) {
                nativeManager.isStopped = false
                nativeManager.restart()
            } else {
                val nativeConfiguration = nativeConfigurations[0]
                // The loader for the configured unit must already exist in the manager; a missing
                // one throws.
                val nativeLoader = nativeManager.loaders[nativeConfiguration.adUnitId]
                    ?: throw RuntimeException("Unknown Ad unit ID!")
                if (nativeLoader.startTime == 0L) {
                    nativeLoader.startTime = Clock.now()
                    // First start: a dispatcher is built from the loader's cache, preload and
                    // logger, given the loader's expiry, and calls onAdReady on the loader when an
                    // ad is ready.
                    val dispatcher = NativeAdsDispatcher(
                        NativeAdRequestFactory(nativeLoader, context),
                        nativeLoader.cache,
                        nativeLoader.preload,
                        nativeLoader.logger
                    )
                    dispatcher.setExpireSeconds(nativeLoader.configuration.expireSeconds)
                    dispatcher.setAdReadyListener { nativeLoader.onAdReady() }
                    nativeLoader.dispatcher = dispatcher
                    dispatcher.start()
                } else {
                    val dispatcher = nativeLoader.dispatcher
                    if (dispatcher != null && dispatcher.isPaused) {
                        nativeLoader.dispatcher?.resume()
                    }
                }
            }
        }

        // A request queued before this point is handled once here and then cleared, so it is not
        // processed again on the next call.
        val pendingRequest = NativeAds.pendingRequest
        if (pendingRequest != null) {
            NativeAds.process(pendingRequest)
            NativeAds.pendingRequest = null
        }
    }

    fun requestConsent() {
        // Runs at most once per screen, and only when the config applies consent.
        if (PurchaseConfig.applyConsent && !consentRequested) {
            consentRequested = true
            val manager = consentManager
            // When this manager was already asked, the listener gets ALREADY_REQUESTED with false
            // at once, so onStateChanged still receives a result.
            if (manager.isRequested) {
                manager.listener.onResult(ConsentRequestResult.ALREADY_REQUESTED, false)
            } else {
                manager.isRequested = true
                manager.request(3000L, true)
            }
        }
    }
}
