/*
 * Serves a carousel page that is a full-size FeaturesCarouselView: createView builds it and keeps
 * bound references to its onPageSelected and updateFeatures, so page selections and feature lists
 * reach the newest view.
 */
package app.subscription.ui3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.billing.offers.SubscriptionConfig
import app.carousel.FeaturesCarouselView
import app.carousel.ScrollPositionListener

internal class FeaturesPageFactory : PositionListener, ScrollPositionListener {
    /**
     * Both stay null until createView runs, so earlier calls are dropped; each createView call
     * rebinds them to the new view.
     */
    private var scrollListener: ((Int) -> Unit)? = null
    private var featuresListener: ((List<FeatureList>) -> Unit)? = null

    override fun onPageSelected(position: Int) {
        scrollListener?.invoke(position)
    }

    override fun updateFeatures(features: List<FeatureList>) {
        featuresListener?.invoke(features)
    }

    override fun createView(context: Context, layout: FrameLayout?, config: SubscriptionConfig): View {
        val view = FeaturesCarouselView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        scrollListener = view::onPageSelected
        featuresListener = view::updateFeatures

        return view
    }
}
