/*
 * Builds the subscription indicator, choosing a horizontal or vertical view from the product
 * layout's orientation and the screen orientation. The created view is kept in indicator, and each
 * call replaces it.
 */
package app.ui.settings

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import app.billing.offers.EmptyProduct
import app.billing.offers.LinearItemConfig
import app.billing.offers.Orientation
import app.billing.offers.SubscriptionConfig
import app.subscription.ui2.HorizontalIndicatorView
import app.subscription.ui2.IndicatorView
import app.subscription.ui2.VerticalIndicatorView

class IndicatorViewFactory : ViewFactory {

    var indicator: IndicatorView? = null

    override fun createView(context: Context, root: FrameLayout?, subscriptionConfig: SubscriptionConfig): View {
        val type = subscriptionConfig.type.productsConfig as? LinearItemConfig
        // Any products config other than LinearItemConfig, or a null orientation, falls back to
        // horizontal.
        val orientation = type?.orientation() ?: Orientation.HORIZONTAL
        val config = context.resources.configuration
        // In landscape, more than one child forces the horizontal indicator.
        val forceTwo = config.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                subscriptionConfig.type.productsConfig.products.let { listOf(it.first, it.second, it.third) }.count { it != EmptyProduct } > 1
        // For example, a vertical LinearItemConfig in landscape whose first and second products
        // are set and whose third is EmptyProduct counts 2, so the horizontal view is used; in
        // portrait the same config stays vertical.
        val useHorizontal = orientation == Orientation.HORIZONTAL || forceTwo
        val view = if (useHorizontal) {
            HorizontalIndicatorView(context)
        } else {
            VerticalIndicatorView(context)
        }
        indicator = view
        return view
    }
}
