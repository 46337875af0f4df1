package app.appopen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import timing.Clock

/**
 * Follows a shown AdMob App Open. The ad is used up either way, so it is dropped and the next one
 * is loaded; a show that happened starts the frequency cap.
 */
class AppOpenDismissListener : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppOpenAdManager.lastShownTime = Clock.now()
    }

    override fun onAdDismissedFullScreenContent() {
        AppOpenAdManager.appOpenAd = null
        AppOpenAdManager.isShowing = false
        AppOpenAdManager.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppOpenAdManager.log.warn("AppOpen Ad failed to show: " + adError.message)
        AppOpenAdManager.appOpenAd = null
        AppOpenAdManager.isShowing = false
        AppOpenAdManager.loadAd()
    }
}
