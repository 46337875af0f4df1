package adloading

import app.appopen.AppOpenAdManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Receives the result of an App Open load started by AppOpenAdManager.loadAd. Either way the
 * loading flag is cleared; a loaded ad is kept with its load time, which starts its 4-hour
 * freshness.
 */
class LoadCallback(@JvmField val kind: Int) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        AppOpenAdManager.isLoading = false
        AppOpenAdManager.appOpenAd = ad
        AppOpenAdManager.lastLoadTime = System.currentTimeMillis()
        AppOpenAdManager.log.info("AppOpen Ad loaded")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppOpenAdManager.isLoading = false
        AppOpenAdManager.log.warn("AppOpen Ad failed to load: " + loadAdError.message)
    }
}
