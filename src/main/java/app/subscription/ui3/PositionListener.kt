package app.subscription.ui3

import app.scroll.ScrollObserver
import app.ui.settings.ViewFactory

interface PositionListener : ViewFactory {

    // Does nothing by default.
    fun setScrollObserver(scrollObserver: ScrollObserver) {
    }

    fun onPageSelected(position: Int)

    // A page without a header under the app bar ignores its height.
    fun setAppBarHeight(height: Int) {
    }
}
