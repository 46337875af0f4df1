/*
 * Drawer text item styled as a subscription entry. Construction builds its background once from
 * the app:backgroundColors attribute: a ripple over a layered gradient plus overlay icon. On
 * attach it sets visibility from subscription availability and installs its fixed click listener
 * through super. If a lifecycle owner exists, it also subscribes a DrawerItemBillingListener so
 * later purchase events recheck visibility. Outside click listeners are refused, and color changes
 * replace only the gradient layer.
 */
package drawer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.layout.LayoutMetrics
import app.purchase2.PurchaseManager
import app.scanner3.ColorResolver
import app.subscription.SubscriptionAttrs
import com.zenrolio.barcodeplus.R
import com.zenrolio.foundation.android.components.drawer.DrawerTextItem

open class SubscriptionDrawerListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : DrawerTextItem(context, attrs, defStyleAttr) {

    /**
     * Generated id of the gradient layer, letting setBackgroundColor swap that layer without
     * rebuilding the ripple.
     */
    private val layerId: Int
    private var backgroundColors: IntArray
    private val layers: LayerDrawable
    private val onClick: View.OnClickListener

    init {
        layerId = View.generateViewId()
        // Defaults only; the attribute below always replaces them or construction throws.
        backgroundColors = intArrayOf(-65536, -16711936, -16776961)
        val rippleColor = ColorResolver.resolveColorStateList(context, R.attr.colorControlHighlight)
        val a = context.obtainStyledAttributes(attrs, SubscriptionAttrs.SubscriptionDrawerListItem, 0, 0)
        // Attribute index 0 must be a resource reference, and a missing one fails construction
        // immediately.
        val backgroundColorsRes = a.getResourceId(0, -1)
        if (backgroundColorsRes == -1) throw IllegalStateException("Specify \"app:backgroundColors\"")
        val type = a.getType(0)
        // Type 1 is an array resource, 28 and 29 are single colors
        if (type == 1) {
            backgroundColors = a.getResources().getIntArray(backgroundColorsRes)
        } else if (type == 28 || type == 29) {
            val color = ContextCompat.getColor(getContext(), backgroundColorsRes)
            // A single color is repeated so the gradient renders as a flat fill of that color.
            backgroundColors = intArrayOf(color, color)
        } else {
            throw IllegalStateException("Unable to resolve backgroundColors")
        }
        val csl = a.getColorStateList(1)
        // Attribute index 1 overrides the ripple color, and otherwise the theme's
        // colorControlHighlight is used. If both are absent, checkNotNull throws.
        val finalRipple = if (csl != null) csl else checkNotNull(rippleColor)
        a.recycle()
        // The rectangle mask confines the ripple to the view's bounds.
        val mask: Drawable = ShapeDrawable(RectShape())
        mask.setTint(-1)
        val gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, backgroundColors)
        val overlayIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_subscription_overlay)
            ?: throw IllegalStateException("Required value was null.")
        layers = LayerDrawable(arrayOf(gradient, overlayIcon))
        layers.setId(0, layerId)
        setBackground(RippleDrawable(finalRipple, layers, mask))
        // Created once here and installed through super on attach, because this class's own
        // setOnClickListener refuses listeners.
        onClick = DrawerItemClickListener(0, context, this)
    }

    /**
     * Placement passed to showSubscription on click. It is read when the click happens, so the
     * listener built earlier in init still sees a subclass override.
     */
    open val subscriptionPlacement: String = "subscriptionDrawerListItem"

    fun updateVisibility() {
        // VISIBLE while a subscription is available, otherwise GONE, so the drawer leaves no gap.
        setVisibility(if (PurchaseManager.getInstance().inHouseConfiguration.isSubscriptionAvailable()) 0 else 8)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateVisibility()
        super.setOnClickListener(onClick)
        // With no lifecycle owner in the view tree, nothing is observed and visibility only
        // refreshes on each attach.
        val owner = findViewTreeLifecycleOwner() ?: return
        PurchaseManager.getInstance()
            .observeStatus(owner, DrawerItemBillingListener(this, 0))
    }

    override fun setBackgroundColor(color: Int) {
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, color)
        )
        // Replaces just the gradient layer with a flat fill, keeping the overlay icon and ripple;
        // super is not called.
        layers.setDrawableByLayerId(layerId, gd)
    }

    final override fun setOnClickListener(listener: View.OnClickListener?) {
        // Outside listeners go to LayoutMetrics.fail instead of being stored, so the listener
        // installed on attach stays in place.
        LayoutMetrics.fail("setOnClickListener is forbidden!")
    }

    fun setRippleColor(color: Int) {
        val current = getBackground()
        // Recolors only while the background is a RippleDrawable; any other background is left
        // untouched.
        if (current is RippleDrawable) {
            val csl = ColorStateList.valueOf(color)
            current.setColor(csl)
        }
    }
}
