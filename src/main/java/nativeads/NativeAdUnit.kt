package nativeads

import callbacks.IndexedCallback
import com.zenrolio.foundation.advertising.provider.content.NativeAdsDispatcher
import factories.AdFactory
import logging.Logger

typealias NativeAdConfiguration = app.ads.nativead2.NativeAdConfiguration

/**
 * The loader of one native ad unit: its cache of loaded ads, kept [preload] deep by its dispatcher
 * once started (startTime), and the callback told of each ad that becomes ready.
 */
class NativeAdUnit(
    val configuration: NativeAdConfiguration,
    val factory: AdFactory,
    val disabled: Boolean,
    val logger: Logger,
) {
    var callback: IndexedCallback? = null
    var startTime = 0L
    val cache = NativeAdCache()
    val preload = 1
    var dispatcher: NativeAdsDispatcher? = null
    val adsDispatcher get() = dispatcher

    fun onAdReady() {
        if (!disabled) callback?.invoke(this)
    }
}
