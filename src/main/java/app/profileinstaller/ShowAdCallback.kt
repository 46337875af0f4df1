package app.profileinstaller

import app.ads.AdLoadCallback
import app.ads2.BannerAdView
import app.ads2.BannerLoadListener
import app.ads2.BannerState
import com.zenrolio.foundation.advertising.provider.content.AdInfo

/**
 * An ad's callback, by kind: 11 is the listener a banner container gives its network banner (the
 * network banner shows a loaded ad in this callback's container, and every state goes on to the
 * container's own listener); 14 follows an interstitial show for its AdLoadCallback.
 */
class ShowAdCallback(@JvmField val target: Any, @JvmField val kind: Int) : BannerLoadListener {
    val container: BannerAdView get() = target as BannerAdView

    override fun onStateChanged(state: BannerState, provider: String?) {
        container.loadListener?.onStateChanged(state, provider)
    }

    fun onShown() = (target as AdLoadCallback).onShown()

    fun onClosed() = (target as AdLoadCallback).onClosed()

    fun onError(message: String) = (target as AdLoadCallback).onError(message, AdInfo.EmptyInfo)
}
