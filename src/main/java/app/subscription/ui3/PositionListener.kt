package app.subscription.ui3

import app.scroll.ScrollObserver
import app.ui.settings.ViewFactory

interface PositionListener : ViewFactory {

    // Does nothing by default.
    fun setScrollObserver(scrollObserver: ScrollObserver) {
    }

    fun onPageSelected(position: Int)

    // The fragment's name for onPageSelected: the app bar's height, below which the page's content starts.
    fun setAppBarHeight(height: Int) = onPageSelected(height)
}
