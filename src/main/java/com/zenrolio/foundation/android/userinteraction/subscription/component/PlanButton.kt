/*
 * Draws one selectable plan choice: it inflates its own layout into itself and, outside the layout
 * editor, swaps in a rounded two-state background. When unselected it shows a thin outline in the
 * plan color; when selected it shows a plan-color fill at a styled opacity with a thicker accent
 * outline. Styled attributes supply the plan color, the fill fraction and the text colors. The
 * drawables react to the view's isSelected flag, which the containing plans view toggles.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import theme.resolveColor
import util.viewBinding

class PlanButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Binds against this view's own children, so it only finds views after the layout below has
     * been inflated into this.
     */
    val binding by viewBinding { ViewPlanButtonBinding.bind(this) }

    init {
        val inflater = LayoutInflater.from(this.context)
        // attachToRoot is true, so the inflated children become direct children of this
        // ConstraintLayout.
        checkNotNull(inflater.inflate(R.layout.view_plan_button, this, true))
        // In the layout editor preview this block is skipped, so the preview keeps the XML
        // background and text colors.
        if (!isInEditMode) {
            clipToOutline = true
            val a = context.obtainStyledAttributes(attrs, R.styleable.PlanButton, 0, 0)
            val radius = context.resources.getDimension(R.dimen.subs_button_radius)
            val outlineColor = resolveColor(context, R.attr.subs_accentBackground)
            // Read by styleable index; if the attribute is absent this is null, leaving the normal
            // outline and the selected fill without a color.
            val planColor = a.getColorStateList(2)
            val shapeModel = ShapeAppearanceModel()
                .withCornerSize(radius)

            val normalBackground = MaterialShapeDrawable(shapeModel).apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                // Converts 1dp to pixels with the system display metrics rather than this
                // context's.
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
                )
                strokeColor = planColor
            }

            val selectedBackground = MaterialShapeDrawable(shapeModel).apply {
                // A styled fraction of 0.2 gives alpha 51 of 255; a missing attribute defaults to
                // 0, a fully transparent fill.
                val alpha = a.getFraction(1, 1, 1, 0f)
                fillColor = planColor?.withAlpha((alpha * 255).toInt())
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                )
                strokeColor = ColorStateList.valueOf(outlineColor)
            }

            // The first matching state wins, so the selected entry must come before the wildcard,
            // which matches every state.
            background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), selectedBackground)
                addState(StateSet.WILD_CARD, normalBackground)
            }

            // Both texts share one color state list, so they can change color with the selected
            // state.
            binding.nameText.setTextColor(a.getColorStateList(3))
            binding.titleText.setTextColor(a.getColorStateList(3))

            a.recycle()
        }
    }
}
