/*
 * Registers AdMob as an ad provider by handing three StartupTask objects to
 * PurchaseConfig.forceUiThread and then adding debug-menu entries. The first task whitelists
 * AdMob's ad activity with the start-activity detector, maps the banner configuration to its
 * factory and view class, and claims the Google ad namespaces. The second and third time a
 * MediaCodecList query and the Mobile Ads SDK initialization, and log each duration as an
 * analytics event. Test mode is kept in a preference switch and applied to the SDK request
 * configuration when toggled and when the debug menu is built.
 */
package com.zenrolio.foundation.advertising.admob

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaCodecList
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.preference.Preference
import app.debug.DebugMenu
import startup.PurchaseConfig
import startup.HistoryAdapter
import startup.StartupTask
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import events.AnalyticsProperty
import events.SimpleEvent
import platform.DuplicateEvent
import settings.MessageEvent
import settings.PreferenceStore
import logging.LoggerProvider
import logging.InteractionOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AdMobProviderInitializer : AdProviderInitializer() {

    private fun addDebugMenu() {
        // When the menu is locked this returns before the stored test-mode value is applied, so
        // the SDK request configuration is left as it was.
        if (!DebugMenu.isUnlocked) return

        DebugMenu.addEntry(
            DebugMenu.categoryCopyTokens,
            "Copy Advertising ID",
            "Click to get Google Advertising ID and copy it to clipboard!",
            { context, preference -> onCopyAdIdClicked(context, preference) }
        )

        val adsCategory = DebugMenu.categoryAds
        DebugMenu.addEntry(
            adsCategory,
            "Ad inspector",
            "Only works when test mode is enabled, also you need to run at least one Ad request",
            { context, preference -> onOpenAdInspectorClicked(context, preference) }
        )

        DebugMenu.addSwitch(
            adsCategory,
            "Enable test mode",
            "Should be enabled to run Ad inspector",
            TEST_MODE_SETTING_KEY,
            { _, newValue ->
                if (newValue is Boolean) {
                    enableTestMode(newValue)
                }
            }
        )

        // Applies the stored switch state, defaulting to false, so test mode holds across restarts
        // without toggling again.
        enableTestMode(PreferenceStore().getBoolean(TEST_MODE_SETTING_KEY, false))
    }

    private fun enableTestMode(enable: Boolean) {
        // When enabled, the list holds the single hashed Android ID of this device; otherwise null
        // is passed in its place.
        val testDeviceHashedId = if (enable) {
            listOf(DebugMenu.getAndroidIdHash())
        } else {
            null
        }

        // toBuilder starts from the current configuration, so only the test device IDs are
        // replaced and other request settings stay as they were.
        val requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
            .setTestDeviceIds(testDeviceHashedId)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun configure(context: Context) {
        PurchaseConfig.forceUiThread(false, object : StartupTask {
            override suspend fun initialize(activity: Activity) {
                val detector = UnwantedStartActivityDetector.getInstance()
                // The filter matches intents aimed at AdMob's AdActivity, using isAdActivityIntent
                // below.
                detector.whitelistFilters.add { intent -> isAdActivityIntent(intent) }

                AdUnitConfiguration.registerProvider(
                    AdMobBannerAdUnitConfiguration::class.java, AdMobAdUnitFactory::class.java
                )

                HistoryAdapter.registerAdViewMapping(
                    AdMobBannerAdUnitConfiguration::class.java, AdView::class.java
                )

                // Both "com.google.android.gms" and the longer "com.google.android.gms.ads" are
                // registered as separate keys. For example, if another provider already holds
                // "com.google.ads", a debug build throws before any put, while a non-debug build
                // overwrites that entry with the banner configuration and adds the prefix to
                // registeredNamespaces again.
                val admobPrefixes = listOf("com.google.ads", "com.google.android.gms", "com.google.android.gms.ads")
                for (prefix in admobPrefixes) {
                    val conf = PurchaseConfig.namespaceConfigurations
                    if (conf.containsKey(prefix) && (DuplicateEvent.getInstance() as MessageEvent).isDebugMode()) {
                        throw UnsupportedOperationException("Cannot register the same namespace to multiple providers!")
                    }
                    conf.put(prefix, AdMobBannerAdUnitConfiguration::class.java)
                    PurchaseConfig.registeredNamespaces.add(prefix)
                }
            }
        })

        PurchaseConfig.forceUiThread(true, object : StartupTask {
            override suspend fun initialize(activity: Activity) {
                val startTime = System.currentTimeMillis()
                // The returned count is discarded; only the time this call takes is measured and
                // logged under "time" in milliseconds.
                MediaCodecList.getCodecCount()
                val initializationTime = System.currentTimeMillis() - startTime
                DuplicateEvent.getInstance().getEventLogger().logEvent(
                    SimpleEvent(
                        "AdMobCodecsInitialize", AnalyticsProperty(initializationTime, "time")
                    )
                )
            }
        })

        // Read from manifest metadata under the key named by the admob_async string resource;
        // absent metadata gives false. The result is the flag passed with the SDK initialization
        // task.
        val enableAsyncInitialization =
            getManifestMetadata(context).getBoolean(context.getString(R.string.admob_async), false)

        PurchaseConfig.forceUiThread(enableAsyncInitialization, object : StartupTask {
            // Suspends until the SDK's completion listener fires, so the task finishes only after
            // initialization reports back.
            override suspend fun initialize(activity: Activity) = suspendCancellableCoroutine<Unit> { continuation ->
                val startTime = System.currentTimeMillis()
                MobileAds.initialize(activity.applicationContext, OnInitializationCompleteListener {
                    // Mutes ad audio app-wide before anything else runs in the callback.
                    MobileAds.setAppMuted(true)

                    if ((DuplicateEvent.getInstance() as MessageEvent).isDebugMode()) {
                        val statusMap = it.adapterStatusMap
                        val logger = LoggerProvider.getLogger(
                            "AdMobAdProvider",
                            InteractionOwner.Info
                        )
                        for (adapterClass in statusMap.keys) {
                            val status = statusMap[adapterClass]
                            // Prints true or false for whether the adapter is READY, and "unknown"
                            // when the map has no status for that key.
                            logger.log("$adapterClass status = ${status?.let { adapterStatus -> adapterStatus.initializationState == AdapterStatus.State.READY } ?: "unknown"}, description = ${status?.description ?: "unknown"}")
                        }
                    }

                    // Measured from just before MobileAds.initialize to the callback, then logged
                    // twice: bucketed through getTimeRange as "timeRange" and raw as "time".
                    val initializationTime = System.currentTimeMillis() - startTime
                    DuplicateEvent.getInstance().getEventLogger().logEvent(
                        SimpleEvent(
                            "AdMobAdsInitialize", AnalyticsProperty(
                                PurchaseConfig.getTimeRange(initializationTime), "timeRange"
                            ), AnalyticsProperty(
                                initializationTime, "time"
                            )
                        )
                    )

                    // Resumes only while the continuation is still active, so a cancelled wait is
                    // not resumed.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                })
            }
        })

        // Runs directly during configure, after the three tasks are handed over, not inside any of
        // them.
        addDebugMenu()
    }

    companion object {
        /**
         * Shared by the switch and by the startup read in addDebugMenu.
         */
        private const val TEST_MODE_SETTING_KEY = "DEBUG_ADMOB_TEST_MODE"

        @SuppressLint("StaticFieldLeak")
        private fun onCopyAdIdClicked(context: Activity, preference: Preference) {
            // getAdvertisingIdInfo blocks and must not run on the main thread, so it runs in
            // doInBackground; onPostExecute then copies the stored result.
            object : AsyncTask<Void, Void, Void>() {
                var info: AdvertisingIdClient.Info? = null
                override fun doInBackground(vararg params: Void): Void? {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    return null
                }

                override fun onPostExecute(result: Void?) {
                    // The toast uses the instance from the foundation DuplicateEvent as its
                    // context and is posted to the main looper.
                    val applicationContext = com.zenrolio.foundation.android.DuplicateEvent.getInstance()
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            applicationContext, "Advertising ID copied to clipboard!", Toast.LENGTH_SHORT
                        ).show()
                    }

                    // The clipboard service comes from the activity that was clicked, and the clip
                    // carries the ID as plain text labelled "Advertising ID".
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            "Advertising ID", info!!.id
                        )
                    )

                    // In debug mode the ID is also printed to standard output.
                    if ((DuplicateEvent.getInstance() as MessageEvent).isDebugMode()) {
                        println("Advertising ID: ${info!!.id}")
                    }
                }
            }.execute()
        }

        /**
         * Any error the SDK reports through the callback is forwarded to onAdInspectorError, which
         * only prints it.
         */
        private fun onOpenAdInspectorClicked(context: Activity, preference: Preference) {
            MobileAds.openAdInspector(
                context, { error ->
                    onAdInspectorError(error)
                }
            )
        }

        private fun onAdInspectorError(error: AdInspectorError?) {
            println("Error in AdInspector - $error")
        }

        private fun isAdActivityIntent(intent: Intent): Boolean {
            // Compares the fully qualified class name, so an intent with no component gives null
            // and is never matched.
            return "com.google.android.gms.ads.AdActivity" == intent.component?.className
        }
    }
}
