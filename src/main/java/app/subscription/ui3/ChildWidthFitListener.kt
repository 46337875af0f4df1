/*
 * Once layout has measured them, caps the first child of a LinearLayout and the owner's features
 * container at the DialogMaxWidth dimension. Each view's width plus its left and right margins is
 * compared with the cap, and only views over it are narrowed and centred horizontally.
 */
package app.subscription.ui3

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R

internal class ChildWidthFitListener(private val targetView: View, private val container: LinearLayout, private val owner: StandardSubscriptionView) :
        ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes this run once, so relayouts caused by the width changes
        // below do not re-enter it.
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val labelContainer = targetView as LinearLayout
        val maxWidth = container.context.resources.getDimensionPixelSize(R.dimen.DialogMaxWidth)

        val actualWidth = container.getChildAt(0).width + ((container.getChildAt(
                0
        ).layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) + ((container.getChildAt(0).layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

        if (actualWidth > maxWidth) {
            val child = container.getChildAt(0)
            val layoutParams = child.layoutParams as LinearLayout.LayoutParams

            // Subtracting the margins makes width plus margins equal the cap: with a 600 px cap, a
            // 640 px child with 16 px margins (672 total) becomes 568 px wide.
            layoutParams.width = maxWidth - layoutParams.leftMargin - layoutParams.rightMargin
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL

            child.layoutParams = layoutParams
        }

        owner.featuresContainer?.let { features ->
            val featuresActualWidth = features.width + ((features.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) + ((features.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

            if (featuresActualWidth > maxWidth) {
                val param = features.layoutParams as LinearLayout.LayoutParams
                param.width = maxWidth - ((features.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((features.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                param.gravity = Gravity.CENTER_HORIZONTAL

                features.layoutParams = param
            }
        }
    }
}
