/*
 * A process-wide singleton that loads an AdMob App Open ad and decides when to show it, falling
 * back to a cross-promo ad when none is ready. loadAd refuses to start while a load is running,
 * while a fresh ad is held, when the in-house configuration is disabled or when the device is
 * blacklisted; otherwise it hands a load callback to the configured ad unit. showIfAvailable
 * checks the showing and skip flags, ad freshness, orientation and the frequency cap before
 * showing. Its mutable fields are shared with ActivityTracker, ForegroundObserver and
 * AppOpenShowTask. The init block registers the skip listener and the debug menu entries on first
 * access.
 */
package app.appopen

import adloading.LoadCallback
import app.logging.Logging
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.main.BaseApplication
import com.zenrolio.foundation.advertising.admob.appopen.AdMobRemoteConfigAppOpenAdConfiguration
import com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenCrossPromoAd
import debugactions.AppOpenDebugAction
import debug.DebugSettings
import device.DeviceBlacklist
import app.events.AppEventBus
import events.EventType
import logging.LogLevel
import logging.LoggerFactory
import app.purchase2.PurchaseManager
import app.drawer.ToastRunnable
import com.google.android.gms.ads.appopen.AppOpenAd
import timing.Clock
import util.appOpenLoadEvent
import util.appOpenShowEvent
import java.util.concurrent.TimeUnit

object AppOpenAdManager {

    val log = LoggerFactory.create("AppOpenAdManager", LogLevel.Info)

    /**
     * Supplies the ad unit and the frequency cap; loadAd does nothing while it is null, and
     * isFrequencyCapped throws without it once lastShownTime is set.
     */
    @JvmStatic
    var adMobConfiguration: AdMobRemoteConfigAppOpenAdConfiguration? = null

    /** The name AdsActivity sets it by. */
    var configuration by ::adMobConfiguration

    @JvmStatic
    var crossPromoAd: AppOpenCrossPromoAd? = null

    var isPaused = false

    /**
     * Set just before an ad or cross-promo is shown; while true, showIfAvailable returns at once
     * and ActivityTracker stops replacing currentActivity.
     */
    var isShowing = false

    /**
     * Set at the start of each load so a second loadAd call returns early; here it is cleared only
     * when no ad unit could be created.
     */
    var isLoading = false

    /**
     * The loaded ad; it counts as available only while under four hours have passed since
     * lastLoadTime.
     */
    var appOpenAd: AppOpenAd? = null

    /** The name AdsActivity clears it by. */
    var currentAd by ::appOpenAd

    /**
     * Compared with System.currentTimeMillis, so it holds wall-clock milliseconds; while it is 0,
     * a held ad is never treated as fresh.
     */
    var lastLoadTime: Long = 0

    var currentActivity: Activity? = null

    /**
     * Compared with Clock.now() rather than wall-clock time; 0 means nothing has been shown yet
     * and skips the frequency cap check.
     */
    var lastShownTime: Long = 0

    val lifecycleObserver = ForegroundObserver()
    val activityCallbacks = ActivityTracker()

    /**
     * Set by AppOpenShowTask after store or web-page events; showIfAvailable clears it, so exactly
     * one show attempt is skipped.
     */
    var skipNextShow = false

    /** Set while the observers are registered (AdsActivity.initAds until onDestroyAds). */
    var isInitialized = false

    fun loadAd() {
        if (isLoading) {
            return
        }
        // For example, an ad loaded three hours ago is kept and no reload happens; at five hours
        // the old ad is dropped and a new load starts.
        val wasLoadCompleteWithinTimeout = System.currentTimeMillis() - lastLoadTime < TimeUnit.HOURS.toMillis(4)
        if (appOpenAd != null && wasLoadCompleteWithinTimeout) {
            return
        }
        if (!PurchaseManager.getInstance().inHouseConfiguration.isEnabled) {
            return
        }
        if (DeviceBlacklist.isBlacklisted()) {
            log.warn("Not loading AppOpen Ad because device is blacklisted")
            return
        }
        isLoading = true
        // Cleared before the new load so the expired ad cannot be shown while the replacement is
        // pending.
        appOpenAd = null
        val configuration = adMobConfiguration
        // With no configuration or no ad unit, isLoading is reset so that a later call can try
        // again.
        val adUnit = configuration?.createAdUnit() ?: run {
            isLoading = false
            return
        }
        val callback = LoadCallback(1)
        adUnit.loadAd(callback)
        Logging.logEvent(appOpenLoadEvent())
    }

    /**
     * Runs on first access to the object; one shared AppOpenShowTask is added to each event type's
     * listener list, and getOrPut creates the list when it is missing.
     */
    init {
        // Skip the next App Open after the user leaves for the store or a web page
        val active = arrayOf(EventType.GoToAppStore, EventType.OpenWebPage)
        val listener = AppOpenShowTask(AppOpenShowTask.TYPE_SKIP_NEXT_APP_OPEN)
        active.forEach { eventType ->
            AppEventBus.listeners.getOrPut(eventType) {
                mutableListOf()
            }.add(listener)
        }

        val category = DebugSettings.appOpenCategory

        DebugSettings.addItem(
            category,
            "Show AppOpen",
            action = AppOpenDebugAction(5)
        )
        DebugSettings.addSwitch(
            category,
            "Disable frequency cap for AppOpen",
            key = "DEBUG_MENU_DISABLE_FREQ_CAP_APPOPEN"
        )
    }

    /**
     * Reports true while fewer than frequencyCapSeconds have passed since lastShownTime, for
     * example shown 45 s ago with a 60 s cap leaves 15 s to wait; the debug switch stored under
     * the key bypasses the check when the debug menu is enabled.
     */
    val isFrequencyCapped: Boolean get() {
        if (DebugSettings.isEnabled && BaseApplication.getPlatformServices().getBoolean("DEBUG_MENU_DISABLE_FREQ_CAP_APPOPEN", false)) {
            return false
        }
        if (lastShownTime != 0L) {
            // Integer division truncates, so 59.9 s counts as 59 and is still capped under a 60 s
            // limit.
            val secondsSinceShown = (Clock.now() - lastShownTime) / 1000L
            val configuration = adMobConfiguration ?: throw RuntimeException("No configuration provided")
            if (secondsSinceShown < configuration.frequencyCapSeconds) {
                val configuration = adMobConfiguration ?: throw RuntimeException("No configuration provided")
                val secondsToWait = configuration.frequencyCapSeconds - secondsSinceShown
                // The wait toast is posted to the main looper only in the debug mode reported by
                // isAppOpenEnabled, so the getter is safe to call off the main thread.
                if (isAppOpenEnabled) {
                    Handler(Looper.getMainLooper()).post(
                        ToastRunnable(BaseApplication.getInstance(), "Frequency cap, wait another $secondsToWait seconds", 0)
                    )
                }
                val logImpl = log.logger
                if (logImpl.warnEnabled) {
                    logImpl.logFormatted("WARN", "Not showing AppOpen Ad, frequency cap reached, wait another %d seconds", secondsToWait)
                }
                return true
            }
        }
        return false
    }

    fun showIfAvailable(activity: Activity) {
        if (isShowing) {
            return
        }

        // The flag is checked after isShowing, so a skip request is not used up while an ad is
        // already on screen.
        if (skipNextShow) {
            skipNextShow = false
            return
        }

        if (!PurchaseManager.getInstance().inHouseConfiguration.isEnabled) {
            return
        }

        val loadCompletedSinceWithinTimeout = System.currentTimeMillis() - lastLoadTime < TimeUnit.HOURS.toMillis(4)
        val isAdAvailable = appOpenAd != null && loadCompletedSinceWithinTimeout

        // Without a fresh ad, a load is started and the cross-promo ad is tried instead; this
        // branch always returns and never shows the AdMob ad.
        if (!isAdAvailable) {
            loadAd()
            val configuration = activity.resources.configuration
            // In landscape on API 26 (Android O), no cross-promo is shown; only the load started
            // above goes ahead.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                return
            }
            val promoAd = crossPromoAd
            if (promoAd != null) {
                if (promoAd.shouldShow()) {
                    if (isFrequencyCapped) {
                        return
                    }
                    // isShowing and lastShownTime change only when the cross-promo show reports
                    // success.
                    if (promoAd.show(activity, AppOpenShowCallback(0))) {
                        isShowing = true
                        lastShownTime = Clock.now()
                    } else if (isAppOpenEnabled) {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(BaseApplication.getInstance(), "No AppOpen available to show", 0)
                        )
                    }
                } else if (isAppOpenEnabled) {
                    Handler(Looper.getMainLooper()).post(
                        ToastRunnable(BaseApplication.getInstance(), "No AppOpen available to show", 0)
                    )
                }
            } else {
                return
            }
            return
        }

        if (appOpenAd == null) return
        if (isFrequencyCapped) {
            return
        }

        // Set before show so that ActivityTracker stops updating currentActivity while the ad is
        // up; the dismiss listener is attached before show so it receives every callback.
        isShowing = true
        appOpenAd?.fullScreenContentCallback = AppOpenDismissListener()
        appOpenAd?.show(activity)
        Logging.logEvent(appOpenShowEvent())
    }

    /**
     * True only when the debug menu is enabled and its disableFrequencyCap flag is set; in this
     * object it only decides whether debug toasts are posted.
     */
    val isAppOpenEnabled: Boolean get() {
        if (DebugSettings.isEnabled) {
            if (DebugSettings.disableFrequencyCap) {
                return true
            }
        }
        return false
    }
}
