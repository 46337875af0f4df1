package app.subscription

import android.view.View
import app.subscription.ui.AnimatorSelector

/** Passes the app bar's height to the content page once layout has given it one. */
internal class HeightChangeListener(val animatorSelector: AnimatorSelector, val appBar: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        appBar.removeOnLayoutChangeListener(this)
        animatorSelector.selectAnimator(animatorSelector.config.type).setAppBarHeight(appBar.height)
    }
}
