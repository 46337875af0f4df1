/*
 * Draws a plan button whose background switches between an outlined shape and a tinted,
 * thicker-bordered shape when it is selected. The init block inflates the layout into itself,
 * builds both shapes from the PlanButton styleable attributes and the theme, and colors the three
 * text labels. The layout preview skips all of this.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getColorStateListOrThrow
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import helpers.viewBinding
import themes.resolveThemeColor

internal class DiscountPlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding by viewBinding { ViewDiscountPlanButtonBinding.bind(this) }

    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // binding can bind to this.
        checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_discount_plan_button, this, true))
        if (!isInEditMode) {
            clipToOutline = true

            val cornerRadius = resources.getDimension(R.dimen.subscription_plan_shape_corner)

            context.obtainStyledAttributes(attrs, R.styleable.PlanButton, 0, 0).apply {
                val defaultBgColor = context.resolveThemeColor(R.attr.subscription2BackgroundPlan)
                // Throws if plan_color is not set on the view, so every use must supply it.
                val planColor = getColorStateListOrThrow(R.styleable.PlanButton_plan_color)
                val shape = ShapeAppearanceModel().withCornerSize(cornerRadius)

                val unselectedShape = MaterialShapeDrawable(shape).apply {
                    fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                    // The dp conversion uses the system display metrics rather than the context's
                    // resources.
                    strokeWidth =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
                    strokeColor = planColor
                }

                // Read with base 1 and default 0, so an unset attribute gives a fully transparent
                // fill; for example 40% becomes 0.4, which the next line turns into alpha (0.4 *
                // 255).toInt() = 102.
                val selectedBgColor = getFraction(
                    R.styleable.PlanButton_discount_plan_bgColor_selectedOpacity,
                    1, 1, 0f
                )
                val selectedBgAlpha = (selectedBgColor * 255).toInt()
                val selectedShape = MaterialShapeDrawable(shape).apply {
                    // withAlpha applies this alpha to every color in the plan color list.
                    fillColor = planColor.withAlpha(selectedBgAlpha)


                    strokeWidth =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            Resources.getSystem().displayMetrics
                        )
                    strokeColor = ColorStateList.valueOf(defaultBgColor)
                }


                // A StateListDrawable uses the first state that matches, and the wildcard matches
                // everything, so the selected state must be added first or it would never show.
                background = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), selectedShape)
                    addState(StateSet.WILD_CARD, unselectedShape)
                }


                // Month and price labels share one text color attribute; the struck-through price
                // has its own.
                binding.textMonth.setTextColor(
                    getColorStateList(
                        R.styleable.PlanButton_discount_plan_textColor
                    )
                )
                binding.textPrice.setTextColor(
                    getColorStateList(
                        R.styleable.PlanButton_discount_plan_textColor
                    )
                )
                binding.textPriceWithDiscount.setTextColor(
                    getColorStateList(
                        R.styleable.PlanButton_discount_plan_priceTextColor
                    )
                )

                // The typed array must not be read after this call.
                recycle()
            }
            // The strike-through flag is OR-ed into the existing flags so other paint flags on the
            // label are kept.
            binding.textPriceWithDiscount.paintFlags =
                binding.textPriceWithDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
