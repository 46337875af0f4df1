package com.zenrolio.barcodeplus

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.ads3.InterstitialAds
import app.ads.nativead.NativeAds
import app.appopen.AppOpenAdManager
import app.logging.EventLogger
import app.logging.LogSetup
import app.purchase2.PurchaseManager
import app.purchases.sync.RevenueCatPurchaseClient
import app.startup.ProviderRegistry
import app.util.toast.ToastHelper
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import config.PurchaseConfig
import diagnostics.Diagnostics
import discounts.BlackFridaySales
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import platform.android.SharedPreferencesStore
import java.lang.reflect.Method
import kotlinx.coroutines.cancel

/**
 * The manifest's BarcodeScannerApp as the tests run it (robolectric.properties names it). Robolectric builds a
 * new Application for every test in one JVM, while the app keeps once-per-process state in statics; after each
 * test that state is cleared, as the end of a process would clear it. Nothing of the app is changed.
 */
class TestBarcodeScannerApp : BarcodeScannerApp(), TestLifecycleApplication {
    /** The store client that this app's onCreate built (a test may swap the manager afterwards). */
    private var purchases: RevenueCatPurchaseClient? = null

    /** What the start of a process does before the app's code runs: the manifest's startup provider starts the process lifecycle (Robolectric installs no providers). */
    override fun beforeTest(method: Method) {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    override fun prepareTest(test: Any) {
        purchases = PurchaseManager.instanceOrNull?.client as? RevenueCatPurchaseClient
    }

    override fun afterTest(method: Method) {
        // A store load still running on a background thread ends with the process; it would otherwise
        // write this app's purchases into the next test's preferences.
        // Its background part ends at once; a part waiting for the main thread never runs, as the main
        // looper's queue is dropped before the next test.
        purchases?.refreshJob?.let { job ->
            job.cancel()
            repeat(200) {
                if (job.isCompleted) return@let
                Thread.sleep(5)
            }
        }
        // What a test bought from the store stand-in is not the next test's: each starts unpaid.
        StandInStore.reset()
        Diagnostics.platformSpecific = null
        PurchaseManager.instanceOrNull = null
        BlackFridaySales.configured = false
        BlackFridaySales.additionalPeriods.clear()
        LogSetup.initialized = false
        ToastHelper.lastShownMillis = 0
        ToastHelper.suppressed = false
        SharedPreferencesStore.preferences = null
        ProviderRegistry.initialized = false
        InterstitialAds.manager = null
        NativeAds.reset()
        AppOpenAdManager.apply {
            isInitialized = false
            adMobConfiguration = null
            crossPromoAd = null
            appOpenAd = null
            currentActivity = null
            isShowing = false
            isLoading = false
            isPaused = false
            skipNextShow = false
            lastShownTime = 0
            lastLoadTime = 0
        }
        EventLogger.recentEvents.clear()
        // The consent platform's answer and the flow's granted flag are the process's.
        com.google.android.ump.UserMessagingPlatform.getConsentInformation(this).reset()
        consent.ConsentManager.consentGranted = false
        MainScreenActivity.ratingShown = false
        // The debug unlock (its password and the debug menu's switch) and its listeners are the process's.
        debug.DebugSettings.encodedPassword = null
        debug.DebugSettings.isDebugMenuEnabled = false
        debug.DebugSettings.debugChangedListeners.clear()
        PurchaseConfig.displayDebugOnStart = false
        resetProcessLifecycle()
        // AppCompat's list of live screens is the process's: a night-mode change in the next test would
        // otherwise recreate this test's screens.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        // dynamicanimation schedules its frames through a per-thread handler that holds this test's
        // Choreographer, whose frames never come in the next test.
        Class.forName("androidx.dynamicanimation.animation.AnimationHandler").getDeclaredField("sAnimatorHandler")
            .apply { isAccessible = true }.let { (it.get(null) as ThreadLocal<*>).remove() }
    }

    /**
     * The process lifecycle owner as a new process has it: no observers (those of this app's objects would
     * otherwise hear the next test's starts), no started or resumed screens, not yet attached,
     * and no startup initializer run yet.
     */
    private fun resetProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        fun set(name: String, value: Any?) =
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        // What this app runs in the process scope (its collections of the app-wide flows) ends with the process.
        owner.lifecycleScope.cancel()
        set("registry", LifecycleRegistry(owner))
        set("startedCounter", 0)
        set("resumedCounter", 0)
        set("pauseSent", true)
        set("stopSent", true)
        set("handler", null)
        // androidx.startup keeps the initializers it ran (the process lifecycle's among them) in its singleton.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        /**
         * Runs the main looper until the app's store client has no load running (it loads on a background
         * thread when the app comes to the foreground and after a restore), as a user would wait for it.
         */
        @JvmStatic
        fun awaitStoreLoad() {
            val client = PurchaseManager.instance.client as RevenueCatPurchaseClient
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (client.refreshJob == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    return
                }
                Thread.sleep(10)
            }
            throw AssertionError("the store load did not end")
        }
    }
}
