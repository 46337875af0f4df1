package app.profileinstaller

import app.ads2.BannerAdView
import app.ads2.BannerLoadListener
import app.ads2.BannerState

/**
 * The listener a banner container gives its network banner: a loaded ad is shown in [container];
 * every state goes on to the container's own listener.
 */
class ShowAdCallback(@JvmField val container: BannerAdView, @JvmField val kind: Int) : BannerLoadListener {
    override fun onStateChanged(state: BannerState, provider: String?) {
        container.loadListener?.onStateChanged(state, provider)
    }
}
