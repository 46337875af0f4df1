/*
 * A RecyclerView adapter that binds each Feature's title, summary, icons and badge background into
 * cards that all share one height. Every holder created while itemHeight is 0 registers an
 * ItemHeightLayoutListener; the first to fire measures every item's text with measureTextHeight
 * and stores the tallest card in itemHeight. Holders created after that apply the stored height
 * directly. items must already be set when that listener fires, because the height is computed
 * from the items present at that moment.
 */
package app.carousel

import android.content.Context
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.subscription.R
import app.font.Size2
import app.billing.offers.Feature
import text.LayoutMetrics
import textlayout.TextLayoutBuilder
import app.scanner3.ColorResolver
import app.text2.ViewUtils2
import util.StringUtils

class FeatureCardsAdapter(@JvmField val context: Context) : RecyclerView.Adapter<FeatureCardViewHolder>() {

    @JvmField var items: List<Feature> = listOf()
    @JvmField var itemHeight: Int = 0
    /**
     * A drawable id resolved from a theme attribute in init; it is shown behind a feature image
     * that has no background of its own.
     */
    @JvmField val placeholderIcon: Int

    init {
        val outValue = TypedValue()
        ColorResolver.resolveAttribute(context, 2130969795, outValue, true)
        placeholderIcon = outValue.resourceId
    }

    /**
     * Lays the text out at the given width with the theme font family, single line spacing, normal
     * alignment and font padding included, and returns the layout height in pixels; textSize is
     * converted with StringUtils.toPixels first.
     */
    fun measureTextHeight(sequence: CharSequence, textSize: Int, width: Int): Int {
        val textPaint = TextPaint()
        textPaint.typeface = ColorResolver.resolveTypeface(context, android.R.attr.fontFamily)
        textPaint.textSize = StringUtils.toPixels(textSize, 2).toFloat()

        val builder = TextLayoutBuilder(sequence, textPaint, width)
        builder.alignment = Layout.Alignment.ALIGN_NORMAL
        builder.lineSpacingMultiplier = 1.0f
        builder.includePad = true

        return builder.build().height
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FeatureCardViewHolder, position: Int) {
        val item = items[position]
        LayoutMetrics.bindText(holder.titleView, item.title)
        LayoutMetrics.bindText(holder.subtitleView, item.summary)

        val icon = holder.icon
        val secondaryIcon = holder.secondaryIcon
        val displayedImageResId = item.imageResId
        val backgroundResId = item.backgroundResId

        // With an image id, the image goes on the secondary view and the background or placeholder
        // goes on the main icon; with no image, the secondary view is hidden and the main icon
        // shows backgroundResId.
        if (displayedImageResId != 0) {
            secondaryIcon.visibility = View.VISIBLE
            secondaryIcon.setImageResource(displayedImageResId)
            if (backgroundResId != 0) {
                icon.setImageResource(backgroundResId)
            } else {
                icon.setImageResource(placeholderIcon)
            }
        } else {
            secondaryIcon.visibility = View.GONE
            icon.setImageResource(backgroundResId)
        }

        val badgeBackground = item.textBackgroundResId
        // A zero id clears the background, so a recycled holder does not keep the previous item's
        // badge.
        if (badgeBackground != 0) {
            holder.badge.setBackgroundResource(badgeBackground)
        } else {
            holder.badge.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.subscription_cards_item, parent, false)
        val viewHolder = FeatureCardViewHolder(this, view)
        // Clips the card content to the view's outline, so children follow the shape of its
        // background.
        view.clipToOutline = true

        val typeface = ColorResolver.resolveTypeface(context, R.attr.cardTitleTypeface)
        // The weighted title typeface is applied once per holder here, not on every bind.
        val bold = ViewUtils2.applyTypefaceWeight(context, typeface, Size2.Normal)
        viewHolder.titleView.typeface = bold

        val badgeContainer = viewHolder.badgeContainer
        // Until the shared height is known, the card's real width is needed to measure text, so
        // the work waits for a layout pass.
        if (itemHeight == 0) {
            badgeContainer.viewTreeObserver.addOnGlobalLayoutListener(ItemHeightLayoutListener(badgeContainer, this, viewHolder))
        } else {
            badgeContainer.layoutParams.height = itemHeight
            badgeContainer.requestLayout()
        }
        return viewHolder
    }
}
