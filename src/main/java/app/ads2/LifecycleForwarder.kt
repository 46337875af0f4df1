/*
 * Relays pause and resume from a Lifecycle to a target chosen by kind. Kind 0 treats the target as
 * a BannerAdView and pauses or resumes its banner; any other kind treats it as an
 * InHouseController and forwards only while it is not disabled.
 */
package app.ads2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.controllers.InHouseController

class LifecycleForwarder(private val target: Any, private val kind: Int) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                super.onPause(owner)
                (target as BannerAdView).bannerView?.pause()
                // A first display that comes after any pause therefore logs no
                // FirstBannerAdsLoadTime event.
                BannerAdView.firstLoadReported = true
            }
            else -> {
                val controller = target as InHouseController
                if (!controller.disabled) {
                    controller.pause()
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                super.onResume(owner)
                (target as BannerAdView).bannerView?.resume()
            }
            else -> {
                val controller = target as InHouseController
                if (!controller.disabled) {
                    controller.resume()
                }
            }
        }
    }
}
