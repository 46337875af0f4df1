package ads

import android.view.View

/**
 * A native ad command for the screens of [layoutType]: show [adView], or clear the ad slot when it
 * is null. Each read of [adView] makes a new view of the ad, so every screen that takes the command
 * gets its own (a view has one parent).
 */
class AdEvent(val layoutType: AdLayoutType, private val createView: (() -> View?)? = null) {
    val adView: View? get() = createView?.invoke()
}
