/*
 * Builds one NativeAdUnit per supplied configuration, stores each under its ad unit id, and ties
 * their dispatchers to the whole application's lifecycle. All units share one AdFactory, the
 * disabled flag and the logger, and each gets an IndexedCallback built around this object. An
 * observer on ProcessLifecycleOwner calls resumeAds when the app resumes and pauseAds when it
 * pauses, skipping both while lifecycleDisabled is true.
 */
package com.zenrolio.foundation.android.advertising.integration.nativeads

import callbacks.IndexedCallback

import factories.AdFactory

import nativeads.NativeAdConfiguration
import nativeads.NativeAdUnit

import logging.LogFactory
import logging.LogLevel
import logging.Logger

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.ProcessLifecycleOwner

open class BaseNativeAds(
    disabled: Boolean,
    val logger: Logger,
    vararg adConfigurations: NativeAdConfiguration
) {

    /**
     * Convenience form: ads enabled, and a logger named "BaseNativeAds" at Info level.
     */
    constructor(vararg adConfigurations: NativeAdConfiguration) :
            this(false, LogFactory.getLogger("BaseNativeAds", LogLevel.Info), *adConfigurations)

    // When set, the ads are not paused and resumed along with the application lifecycle
    var lifecycleDisabled: Boolean = false

    /**
     * Keyed by adUnitId, so two configurations with the same id leave only the later unit in the
     * map.
     */
    val nativeAdsByUnitId: HashMap<String, NativeAdUnit>

    init {
        // Fails before any unit is built or any observer registered.
        if (adConfigurations.isEmpty()) {
            throw RuntimeException("No native configurations were provided!")
        }

        nativeAdsByUnitId = HashMap()

        val factory = AdFactory()
        for (config in adConfigurations) {
            val nativeAds = NativeAdUnit(config, factory, disabled, logger)
            nativeAds.callback = IndexedCallback(this, 15)
            nativeAdsByUnitId[config.adUnitId] = nativeAds
        }

        // Pauses and resumes the ads together with the application
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    // The flag is read at each event, so changing it takes effect on the next
                    // resume or pause.
                    if (lifecycleDisabled) {
                        return
                    }

                    resumeAds()
                }

                override fun onPause(owner: LifecycleOwner) {
                    if (lifecycleDisabled) {
                        return
                    }

                    pauseAds()
                }

                override fun onStop(owner: LifecycleOwner) {
                }

                override fun onDestroy(owner: LifecycleOwner) {
                }
            })
    }

    fun pauseAds() {
        for (entry in nativeAdsByUnitId.entries) {
            // Units whose dispatcher is null are skipped rather than failing.
            entry.value.adsDispatcher?.pause()
        }
    }

    fun resumeAds() {
        for (entry in nativeAdsByUnitId.entries) {
            entry.value.adsDispatcher?.resume()
        }
    }
}
