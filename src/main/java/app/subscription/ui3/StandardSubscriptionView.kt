package app.subscription.ui3

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.billing.offers.Subscribable
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixedLabel
import app.carousel.ScrollPositionListener
import app.subscription.features.createFeaturesList
import app.subscription.features.populateFeatures
import app.text.formatTitles

/**
 * The standard (Paywall / BaseType) content page with its plans stacked: the paywall's title over
 * the list of the selected plan's features, in a scrolling column kept within DialogMaxWidth. Once
 * laid out it knows the scroll position at which its title passes under the app bar.
 */
internal class StandardSubscriptionView(val vertical: Boolean) : PositionListener, ScrollPositionListener {
    var selectedPage: Int = 0
    var featuresContainer: LinearLayout? = null

    var titleScrollPosition: Int by TitleScrollPositionObserver(-1, this)
    var onTitleScrollPositionReady: ((Int) -> Unit)? by ReadyCallbackObserver(null, this)

    override fun onPageSelected(position: Int) {
        selectedPage = position
    }

    override fun updateFeatures(features: List<FeatureList>) {
        featuresContainer?.populateFeatures(features)
    }

    override fun createView(context: Context, root: FrameLayout?, subscriptionConfig: SubscriptionConfig): View {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val title = TextView(context).apply {
            text = (subscriptionConfig.type.title as? SuffixedLabel)?.buildLabel(context)
            textSize = 22f
            gravity = Gravity.CENTER
            setTextColor(0xFF000000.toInt())
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding * 3, padding, padding)
        }
        column.addView(title)
        val features = (subscriptionConfig.type as? Subscribable)?.featuresConfig?.features?.formatTitles().orEmpty()
        featuresContainer = column.createFeaturesList(features)
        column.viewTreeObserver.addOnGlobalLayoutListener(ChildWidthFitListener(column, column, this))
        title.addOnLayoutChangeListener { view, _, _, _, bottom, _, _, _, _ ->
            if (bottom > 0 && titleScrollPosition == -1) titleScrollPosition = view.bottom
        }
        return ScrollView(context).apply { addView(column) }
    }
}
