/*
 * Builds an upgrade-proposal row in a preference list by filling an empty container on bind. If
 * PromoView reports the promo as eligible, a PromoView is stacked above a PromoBannerView.
 * Otherwise a title and subtitle layout is inflated, followed by a divider. Every tappable part
 * calls subscriptionOffer with this preference as the argument. The title and subtitle strings are
 * read from resources lazily, on first use.
 */
package com.zenrolio.barcodeplus.ui.view.preference

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import app.chart.PromoBannerView
import dimensions.dimensionPixelSize
import app.chart.PromoConfig
import app.chart.PromoView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zenrolio.barcodeplus.R
import app.settings.UpgradeLinkHandler

class SubscriptionProposalPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    var subscriptionOffer: UpgradeLinkHandler? = null
    var trialOffer: UpgradeLinkHandler? = null
    // The remote switch that hides the proposal content is not in the build, so it shows.
    private val proposalHidden: Boolean by lazy { false }
    /**
     * These margins are applied to the promo views only. Both sides use the horizontal margin,
     * while the vertical margin becomes the top margin of the promo view alone.
     */
    private val horizontalMargin: Int = dimensionPixelSize(16f, 1)
    private val verticalMargin: Int = dimensionPixelSize(16f, 1)
    private val proposalTitle: SpannedString by lazy { context.getTitle() }
    private val subtitle: String by lazy { context.getSubtitle() }

    init {
        layoutResource = R.layout.layout_subscription_proposal
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val container = holder.findViewById(R.id.proposalContainer) as LinearLayout
        // RecyclerView can bind the same holder more than once. Checking for an empty container
        // keeps the views from being added again on each rebind.
        if (container.childCount == 0) {
            if (!proposalHidden) {
                val promoVisible = PromoView.isPromoEligible()
                if (promoVisible) {
                    // The row itself stops taking clicks, so taps reach the promo and banner
                    // listeners instead of the preference's own click handling.
                    holder.itemView.isClickable = false
                    PromoView(holder.itemView.context).apply {
                        setOnClickListener { subscriptionOffer?.invoke(this@SubscriptionProposalPreference) }
                        setConfig(PromoConfig.createConfig(holder.itemView.context))
                    }.also { promoView ->
                        container.addView(promoView, marginLayoutParams(horizontalMargin, verticalMargin))
                        // The banner goes below the promo in the vertical container. It gets the
                        // same side margins and a top margin of 0.
                        PromoBannerView(context).apply {
                            setOnClickListener { subscriptionOffer?.invoke(this@SubscriptionProposalPreference) }
                            setGetProButtonClickListener { subscriptionOffer?.invoke(this@SubscriptionProposalPreference) }
                        }.also { bannerView ->
                            container.addView(bannerView, marginLayoutParams(horizontalMargin, 0))
                        }
                    }
                } else {
                    // attachToRoot is false, so the inflated view only takes layout params from
                    // the container. It is added explicitly further down.
                    LayoutInflater.from(context).inflate(R.layout.layout_subscription_proposal_variant_1, container, false)
                        .apply {
                            setOnClickListener { subscriptionOffer?.invoke(this@SubscriptionProposalPreference) }
                            // The !! fails fast if the variant layout has no view with this id.
                            findViewById<TextView>(R.id.title)!!.text = proposalTitle
                            findViewById<TextView>(R.id.subTitle)!!.text = subtitle
                        }.also { content ->
                            val divider = View(context).apply {
                                // checkNotNull throws IllegalStateException if the drawable cannot
                                // be resolved, instead of leaving a divider with no background.
                                background = checkNotNull(
                                    ContextCompat.getDrawable(context, R.drawable.preference_category_background)
                                )
                            }
                            // The container background is set only in this branch. The promo
                            // branch keeps the layout's own background.
                            container.setBackgroundColor(ContextCompat.getColor(context, R.color.background_content))
                            container.addView(content)
                            container.addView(divider, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                        }
                }
            }
        }
    }

    /**
     * Returns full-width, wrap-height params. Left and right get the same margin and the bottom
     * margin is always 0, so (16, 0) gives margins 16, 0, 16, 0.
     */
    private fun marginLayoutParams(
        horizontalMargin: Int,
        verticalMargin: Int
    ) = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0)
    }

    /**
     * getString returns a plain String, so any styling in the resource is lost before it is
     * wrapped in SpannedString.
     */
    private fun Context.getTitle() = SpannedString(getString(R.string.subscription_proposal_title))

    private fun Context.getSubtitle() = getString(R.string.subscription_proposal_subtitle)
}
