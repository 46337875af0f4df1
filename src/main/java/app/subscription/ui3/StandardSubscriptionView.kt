package app.subscription.ui3

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixedLabel

/**
 * The standard (Paywall / BaseType) content page, vertical or horizontal: the paywall's title in a
 * scrolling column above the prices component.
 */
internal class StandardSubscriptionView(val vertical: Boolean) : PositionListener {
    var selectedPage: Int = 0

    override fun onPageSelected(position: Int) {
        selectedPage = position
    }

    override fun createView(context: Context, root: FrameLayout?, subscriptionConfig: SubscriptionConfig): View {
        val column = LinearLayout(context).apply {
            orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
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
        return ScrollView(context).apply { addView(column) }
    }
}
