/*
 * Sets padding on views of a ConstraintLayout from percentages held in a PercentHelper built from
 * this view and its attrs. The overrides p and q both call applyPercentPadding, q only after its
 * superclass call.
 */
package com.zenrolio.foundation.android.widget.constraint

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.a_2
import percent.PercentHelper

class PercentPadding @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : a_2(context, attrs, defStyleAttr) {
    /**
     * Shared by every pass; the cascade below overwrites its side values in place, so they persist
     * between calls.
     */
    val helper = PercentHelper(this, attrs)

    override fun p(container: ConstraintLayout) {
        applyPercentPadding(container)
    }

    override fun q(container: ConstraintLayout) {
        super.q(container)
        applyPercentPadding(container)
    }

    fun applyPercentPadding(layout: ConstraintLayout) {
        // Each value of I.copyOf(J) is looked up as a view id in the given layout.
        for (i in I.copyOf(J)) {
            val view = layout.getViewById(i)
            val measuredHeight = view.measuredHeight
            val measuredWidth = view.measuredWidth
            // A view with zero measured width or height is skipped until a later pass.
            if (measuredHeight != 0 && measuredWidth != 0) {
                // -1 marks a percentage that was not set; the overall value
                // spreads to both axes, each axis to its two sides
                val padding = helper.padding
                // General values override specific ones: with padding 0.1 and paddingX 0.2,
                // paddingX becomes 0.1, so all four sides end up 0.1.
                if (padding != -1.0f) {
                    helper.paddingY = padding
                    helper.paddingX = padding
                }
                val paddingX = helper.paddingX
                if (paddingX != -1.0f) {
                    helper.paddingLeft = paddingX
                    helper.paddingRight = paddingX
                }
                val paddingY = helper.paddingY
                if (paddingY != -1.0f) {
                    helper.paddingTop = paddingY
                    helper.paddingBottom = paddingY
                }
                // Horizontal sides use measured width and vertical sides use measured height,
                // alongside the view's current padding.
                view.setPadding(
                    PercentHelper.calculatePadding(
                        view.measuredWidth,
                        helper.paddingLeft,
                        view.paddingLeft,
                    ),
                    PercentHelper.calculatePadding(
                        view.measuredHeight,
                        helper.paddingTop,
                        view.paddingTop,
                    ),
                    PercentHelper.calculatePadding(
                        view.measuredWidth,
                        helper.paddingRight,
                        view.paddingRight,
                    ),
                    PercentHelper.calculatePadding(
                        view.measuredHeight,
                        helper.paddingBottom,
                        view.paddingBottom,
                    ),
                )
            }
        }
    }
}
