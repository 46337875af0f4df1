package app.ads.nativead

import ads.AdEvent
import ads.AdLayoutType
import ads.AdRegistry
import app.main.BaseApplication
import app.purchase2.PurchaseManager
import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdConfiguration
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nativeads.NativeAdUnit as NativeAdLoader

/** The native ad the screens may show: none, or a loaded one. */
sealed interface NativeAdState

object NoNativeAd : NativeAdState

class NativeAdLoaded(val info: NativeAdInfo) : NativeAdState

/** The current native ad state; update publishes a new one. */
class NativeAdStateHolder {
    private val state = MutableStateFlow<NativeAdState>(NoNativeAd)
    val flow: StateFlow<NativeAdState> get() = state
    val value get() = state.value

    fun update(newState: NativeAdState) {
        state.value = newState
    }
}

/**
 * The app's native ads: the ad unit, the manager the ads screens start (AdsActivity.initAds), and
 * the screens' requests. A screen asks for the ad of its layout type (AdRegistry.show); the answer
 * is an AdEvent for that type carrying a view of the loaded ad, or none (the slot is cleared) while
 * no ad is loaded or the user has bought the removal of ads. A request made before any manager
 * exists waits in [pendingRequest]; every type asked for is answered again when an ad loads.
 */
object NativeAds {
    val configuration = lazy { AdMobNativeAdConfiguration("YOUR_NATIVE_AD_UNIT_ID") }
    var manager: AdMobNativeAdsManager? = null
    var pendingRequest: AdLayoutType? = null
    val adState = NativeAdStateHolder()
    private val requestedTypes = linkedSetOf<AdLayoutType>()

    fun show(type: AdLayoutType) {
        requestedTypes += type
        if (manager == null) pendingRequest = type else process(type)
    }

    fun process(type: AdLayoutType) {
        val loaded = adState.value as? NativeAdLoaded
        val showAds = PurchaseManager.instanceOrNull?.inHouseConfiguration?.shouldShowAds() == true
        val createView = if (loaded != null && showAds) {
            { loaded.info.getNativeAdViewWrapper(BaseApplication.getInstance(), type)?.adView }
        } else {
            null
        }
        AdRegistry.send(AdEvent(type, createView, loaded?.info?.takeIf { createView != null }))
    }

    /** A loader has a new ad: it becomes the current one and every screen that asked is answered. */
    fun onAdReady(loader: NativeAdLoader) {
        val unit = loader.cache.peek() ?: return
        adState.update(NativeAdLoaded(NativeAdInfo(unit)))
        requestedTypes.toList().forEach(::process)
    }

    /** Forgets the screens' requests and the current ad (the end of the process does the same). */
    fun reset() {
        manager = null
        pendingRequest = null
        requestedTypes.clear()
        adState.update(NoNativeAd)
    }
}
