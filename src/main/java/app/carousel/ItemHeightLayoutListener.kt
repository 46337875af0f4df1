/*
 * A one-shot global layout listener that, once the card has a real width, computes the tallest
 * card height across all adapter items and applies it to the holder's badge container. Each card's
 * height stacks a fixed top offset, the title measured at size 18 and the summary measured at size
 * 15, both at the view width minus 32dp. The result never drops below StringUtils.toPixels(108,
 * 1).
 */
package app.carousel

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import density.DensityUtils
import text.LayoutMetrics
import util.StringUtils

class ItemHeightLayoutListener(
    @JvmField val target: View,
    @JvmField val owner: FeatureCardsAdapter,
    @JvmField val holder: FeatureCardViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val view = target
        // Removed first so it runs once per registration, even though requestLayout below triggers
        // another layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val adapter = owner

        // Only the first listener to fire measures; later ones reuse the cached height, so items
        // changed after that point are not remeasured.
        if (adapter.itemHeight == 0) {
            val displayMetrics = Resources.getSystem().displayMetrics
            val width = view.width
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 32dp of horizontal padding in
            // pixels; the same holds for the 16dp and 4dp margins below.
            val horizontalPadding = DensityUtils.toRoundedPixels(TypedValue.applyDimension(1, 32.0f, displayMetrics))
            val availableWidth = width - horizontalPadding

            var maxHeight = StringUtils.toPixels(108, 1)

            for (feature in adapter.items) {
                val basePadding = StringUtils.toPixels(12, 1)
                val verticalMargin1 = DensityUtils.toRoundedPixels(TypedValue.applyDimension(1, 16.0f, displayMetrics))
                val iconHeight = basePadding + verticalMargin1
                val verticalMargin2 = DensityUtils.toRoundedPixels(TypedValue.applyDimension(1, 4.0f, displayMetrics))
                val titleStartY = iconHeight + verticalMargin2

                val titleText = LayoutMetrics.resolve(feature.title, view.context)
                val titleHeight = adapter.measureTextHeight(titleText, 18, availableWidth)
                val summaryStartY = titleStartY + titleHeight

                val summaryText = LayoutMetrics.resolve(feature.summary, view.context)
                val summaryHeight = adapter.measureTextHeight(summaryText, 15, availableWidth)
                val cardHeight = summaryStartY + summaryHeight

                maxHeight = maxOf(maxHeight, cardHeight)
            }

            adapter.itemHeight = maxHeight
        }

        holder.badgeContainer.layoutParams.height = adapter.itemHeight
        holder.badgeContainer.requestLayout()
    }
}
