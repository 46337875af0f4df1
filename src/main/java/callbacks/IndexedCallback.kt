package callbacks

import app.ads.nativead.NativeAds
import nativeads.NativeAdUnit

/** Ad-ready callback of a native ads manager's loaders (kind 15): the app's native ads hear of the ad. */
class IndexedCallback(val target: Any, val kind: Int) : (NativeAdUnit) -> Unit {
    override fun invoke(loader: NativeAdUnit) {
        NativeAds.onAdReady(loader)
    }
}
