/*
 * Shows a plan row with a selector control whose outlined background and checked state follow the
 * view's selected state. Init builds a thin and a thicker outline with the same corner radius,
 * makes the selector toggle selection on click, and tints it from plan_color. setSelected then
 * swaps the background and syncs the selector.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewHorizontalPlanButtonBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import helpers.viewBinding
import themes.resolveThemeColor

internal class HorizontalPlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding by viewBinding { ViewHorizontalPlanButtonBinding.bind(this) }
    /**
     * Both are null in the layout preview, where setSelected then clears the background.
     */
    private val unselectedBackground: MaterialShapeDrawable?
    private val selectedBackground: MaterialShapeDrawable?

    init {
        checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_horizontal_plan_button, this, true))
        if (isInEditMode) {
            unselectedBackground = null
            selectedBackground = null
        } else {
            val cornerRadius =
                resources.getDimension(R.dimen.subscription_flag_selector_radius)
            // Unselected: transparent fill with a stroke in the
            // subscription2BackgroundPlanSelected theme color.
            val unselectedShape = MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(
                    AbsoluteCornerSize(cornerRadius)
                )
            ).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = resources.getDimension(R.dimen.subscription_flag_selector_stroke)
                strokeColor =
                    ColorStateList.valueOf(context.resolveThemeColor(R.attr.subscription2BackgroundPlanSelected))
            }
            unselectedBackground = unselectedShape


            // Selected: transparent fill, the selected stroke width, and the
            // subscription2BackgroundPlan theme color.
            val selectedShape = MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(
                    AbsoluteCornerSize(cornerRadius)
                )
            ).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = resources.getDimension(R.dimen.subscription_flag_selector_stroke_selected)
                strokeColor = ColorStateList.valueOf(context.resolveThemeColor(R.attr.subscription2BackgroundPlan))
            }
            selectedBackground = selectedShape

            clipToOutline = true
            // Toggling goes through setSelected below, which swaps the background and sets the
            // selector's checked state to match.
            binding.selector.setOnClickListener { isSelected = !isSelected }

            context.obtainStyledAttributes(attrs, R.styleable.PlanButton, 0, 0).apply {
                binding.selector.buttonTintList = getColorStateList(
                    R.styleable.PlanButton_plan_color
                )

                recycle()

            }
            // The view starts with the unselected outline; selectedBackground only appears once
            // setSelected(true) is called.
            background = unselectedShape
        }
    }

    override fun setSelected(selected: Boolean) {
        background = if (selected) {
            selectedBackground
        } else {
            unselectedBackground
        }
        super.setSelected(selected)
        // Keeps the selector's checked state equal to the selection, including when selection is
        // set from outside rather than by a click.
        binding.selector.isChecked = selected
    }
}
