/*
 * Finds the tallest title-plus-subtitle block among all of the adapter's features and fixes the
 * item's height to it. It runs as a global layout listener, so the item's real width is known. The
 * first item to lay out stores the result in adapter.measuredHeight, and items that reach the
 * listener later reuse it.
 */
package app.carousel

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.math.roundToInt

/**
 * A helper class to measure the height of an item view in the feature carousel.
 * This class is used to ensure that all items in the carousel have the same height.
 */
class FeatureHeightMeasurer(
    private val itemView: View,
    private val adapter: FeaturesAdapter,
    private val holder: FeatureViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Detaching first makes this run once; the requestLayout below causes another layout pass
        // that would otherwise re-enter it.
        itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Zero means no item has been measured yet.
        if (adapter.measuredHeight == 0) {
            // Detached TextViews with the holder's text size, gravity and typeface let each
            // feature be measured without binding it into a real item.
            val title =
                FeaturesAdapter.copyTextStyle(
                    holder.title,
                    ViewGroup.LayoutParams(
                        itemView.width - (itemView.paddingLeft + itemView.paddingRight),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )

            val subtitle =
                FeaturesAdapter.copyTextStyle(
                    holder.subtitle,
                    ViewGroup.LayoutParams(
                        itemView.width - (itemView.paddingLeft + itemView.paddingRight),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            // EXACTLY at the content width makes long text wrap as it does in the item, and
            // UNSPECIFIED height lets each view report its full wrapped height.
            val widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(
                    itemView.width - (itemView.paddingLeft + itemView.paddingRight),
                    View.MeasureSpec.EXACTLY
                )
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // With an empty feature list the loop never runs, so the height is only paddings plus
            // the margin.
            var maxHeight = 0
            for (item in adapter.features) {
                title.setText(item.text)
                subtitle.setText(item.author)
                title.measure(widthMeasureSpec, heightMeasureSpec)
                subtitle.measure(widthMeasureSpec, heightMeasureSpec)
                val titleHeight = title.measuredHeight
                val subtitleHeight = subtitle.measuredHeight
                val newHeight =
                    titleHeight +
                            subtitleHeight

                if (newHeight > maxHeight) {
                    maxHeight = newHeight
                }
            }
            // 22 dp converted to pixels with the system display metrics, e.g. 44 px at density 2.
            val hMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                22f,
                Resources.getSystem().displayMetrics
            ).roundToInt()

            // Paddings are added here because copyTextStyle copies no padding. E.g. item padding
            // 24+24, margin 44, title padding 0, tallest text 230 and subtitle padding 8+8 give
            // 338.
            val totalHeight = itemView.paddingTop + itemView.paddingBottom + hMargin +
                    holder.title.paddingTop + holder.title.paddingBottom + maxHeight +
                    holder.subtitle.paddingTop + holder.subtitle.paddingBottom
            adapter.measuredHeight = totalHeight
        }
        // Runs on both paths, so an item that finds the height already stored still gets it.
        itemView.layoutParams.height = adapter.measuredHeight
        itemView.requestLayout()
    }
}
