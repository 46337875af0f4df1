package app.subscription

import android.view.View
import android.view.ViewTreeObserver
import app.paywall.StatusBarTintController

/** After each layout of the screen, lets the status bar tint follow the new sizes. */
internal class OverlayLayoutListener(val root: View, val statusBarTintController: StatusBarTintController?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        statusBarTintController?.onScrollPositionChanged(null)
    }
}
