package app.subscription

import android.view.View
import android.view.ViewTreeObserver
import app.subscription.ui.PricesView

/**
 * Once laid out, pads the bottom of the scrolling content page by the prices component's height,
 * so its end can scroll out from under the prices.
 */
internal class GlobalLayoutListener(val observed: View, val content: View, val pricesView: PricesView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val prices = pricesView.binding?.root ?: return
        if (prices.height <= 0) return
        observed.viewTreeObserver.removeOnGlobalLayoutListener(this)
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, prices.height)
    }
}
