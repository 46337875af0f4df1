package ads

import android.view.View
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

/**
 * A native ad command for the screens of [layoutType]: show [adView], or clear the ad slot when it
 * is null. Each read of [adView] makes a new view of the ad, so every screen that takes the command
 * gets its own (a view has one parent). A screen that lays the ad out itself (the history list's
 * rows) takes [nativeAd], the loaded ad itself, null when the slot is cleared.
 */
class AdEvent(val layoutType: AdLayoutType, private val createView: (() -> View?)? = null, val nativeAd: NativeAdInfo? = null) {
    val adView: View? get() = createView?.invoke()
}
