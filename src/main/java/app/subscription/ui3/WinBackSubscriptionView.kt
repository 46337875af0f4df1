package app.subscription.ui3

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixedLabel
import app.billing.offers.WinBackOffer
import app.carousel.WinBackCarouselAdapter
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel

/**
 * The win-back content page (WinBackOffer): the offer's title and discount over the endless,
 * self-scrolling carousel of its feature images, below the app bar.
 */
internal class WinBackSubscriptionView : PositionListener {
    private var content: View? = null

    /** The app bar's height: the page starts below it. */
    override fun onPageSelected(position: Int) {
        content?.let { it.setPadding(it.paddingLeft, position, it.paddingRight, it.paddingBottom) }
    }

    override fun createView(context: Context, root: FrameLayout?, subscriptionConfig: SubscriptionConfig): View {
        val offer = subscriptionConfig.type as WinBackOffer
        val dp = context.resources.displayMetrics.density
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        column.addView(TextView(context).apply {
            text = (offer.title as? SuffixedLabel)?.buildLabel(context)
            textSize = 22f
            gravity = Gravity.CENTER
            setTextColor(0xFF000000.toInt())
            setPadding((24 * dp).toInt(), (24 * dp).toInt(), (24 * dp).toInt(), (8 * dp).toInt())
        })
        column.addView(TextView(context).apply {
            text = context.getString(R.string.new_subscription_discount_value, offer.discount)
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(0xFFE53935.toInt())
        })
        val carousel = WinBackFeaturesCarousel(context)
        carousel.adapter = WinBackCarouselAdapter(carousel, offer.featuresResIds)
        column.addView(carousel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * dp).toInt()).apply {
            topMargin = (16 * dp).toInt()
        })
        content = column
        return column
    }
}
