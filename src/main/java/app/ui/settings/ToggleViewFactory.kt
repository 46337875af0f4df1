/*
 * Builds the styled settings switch and holds the state around it. toggle keeps the created view,
 * onToggle receives state changes through CheckedChangeListener, and isToggleChecked drives the
 * switch through ToggleCheckedProperty. createView must run before isToggleChecked is assigned for
 * the value to reach a view. A later createView call rebinds toggle to a new switch that starts
 * unchecked and disabled, without reapplying the stored value.
 */
package app.ui.settings

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.billing.offers.SubscriptionConfig
import util.StringUtils as DimensionUtils
import app.scanner3.ColorResolver
import kotlin.math.roundToInt

class ToggleViewFactory : ViewFactory {

    var toggle: SwitchCompat? = null
    var onToggle: ((Boolean) -> Unit)? = null
    /**
     * Starts false. Every assignment, even of the same value, runs afterChange and so re-enables
     * the switch.
     */
    var isToggleChecked by ToggleCheckedProperty(false, this)

    override fun createView(context: Context, root: FrameLayout?, subscriptionConfig: SubscriptionConfig): View {
        val paddingVertical = DimensionUtils.toPixels(8f, 1)
        val view = SwitchCompat(context)
        toggle = view
        view.id = 0x7f0a038a
        view.layoutParams = ViewGroup.LayoutParams(-1, -2)
        view.textAlignment = 5
        val background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, 0x7f0603b1))
            // The radius is 8 dp, converted with the system display metrics rather than the
            // context's.
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            )
        }
        view.background = background
        view.text = context.getString(0x7f12032e)
        view.textSize = 14f
        view.setTextColor(ColorResolver.resolveColor(context, 0x7f0404db))
        val paddingH = DimensionUtils.toPixels(16f, 1)
        val paddingEnd = DimensionUtils.toPixels(12f, 1)
        // Start padding is 16, end padding 12, and top and bottom 8, each passed through
        // DimensionUtils.toPixels.
        view.setPadding(paddingH, paddingVertical, paddingEnd, paddingVertical)
        val density = Resources.getSystem().displayMetrics
        view.setSwitchPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                density
            ).roundToInt()
        )
        // Stays disabled until the checked state is first set.
        view.isEnabled = false
        // Selector 0 picks the onToggle branch of CheckedChangeListener, which is guarded by
        // isEnabled.
        view.setOnCheckedChangeListener(CheckedChangeListener(view, this, 0))
        return view
    }
}
