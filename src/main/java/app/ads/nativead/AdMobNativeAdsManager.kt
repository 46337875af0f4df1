package app.ads.nativead

import com.zenrolio.foundation.android.advertising.integration.nativeads.BaseNativeAds
import logging.LogFacade
import nativeads.NativeAdConfiguration

/**
 * The native ads of the AdMob units: a loader per unit (loaders), stopped and restarted with the
 * ads screens.
 */
class AdMobNativeAdsManager(configurations: Array<out NativeAdConfiguration>) : BaseNativeAds(*configurations) {
    var isStopped = false
    val log = LogFacade(logger)
    val loaders get() = nativeAdsByUnitId

    /** Stops loading; restart resumes it. */
    fun stop() = pauseAds()

    fun restart() = resumeAds()
}
