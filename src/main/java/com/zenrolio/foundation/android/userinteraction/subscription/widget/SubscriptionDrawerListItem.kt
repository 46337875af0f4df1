/*
 * Paints a drawer list item with a gradient from the styled backgroundColors attribute under a
 * ripple, and shows it only when the subscription state allows. The init block builds a two-layer
 * background, and setBackgroundColor can later swap the first layer through its generated id. On
 * attach, the item recomputes its visibility, installs the subscription click listener through
 * super and, if a lifecycle owner exists, registers a purchase callback.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.widget

import views.ViewTrees

import actions.SubscriptionClickListener

import errors.Failures

import styles.Styleables

import billing.ProductCatalog
import billing.PurchaseCallback
import billing.VisibilityPolicy

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.content.res.use

import com.zenrolio.foundation.android.components.drawer.DrawerTextItem

import compat.ContextResources

import subscription.SubscriptionManager

import theme.ThemeAttributes

public open class SubscriptionDrawerListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    DrawerTextItem(context, attrs, defStyleAttr) {
    /**
     * Callers can't replace the click handler because any call fails, so onAttachedToWindow
     * installs clickListener through super instead.
     */
    final override fun setOnClickListener(l: OnClickListener?) {
        Failures.fail("setOnClickListener is forbidden!")
    }

    /**
     * Identifies the gradient layer, so setBackgroundColor swaps only that layer and leaves the
     * second one in place.
     */
    private val layerId = generateViewId()
    private var gradientColors: IntArray = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private val backgroundLayers: LayerDrawable

    init {
        var ripple: ColorStateList = ThemeAttributes.getColorStateList(context, 2130968855)
        context.obtainStyledAttributes(
            attrs, Styleables.subscriptionDrawerListItem, 0,
            0
        ).use {
            // A missing backgroundColors attribute raises an error instead of falling back to a
            // default.
            val backgroundColorsResId = it.getResourceId(0, -1).takeIf { id -> id != -1 }
                ?: error("Specify \"app:backgroundColors\"")
            // A reference yields the whole color array, while a single color is doubled so the
            // gradient gets the two stops it needs.
            gradientColors = when (it.getType(0)) {
                TypedValue.TYPE_REFERENCE -> it.resources.getIntArray(backgroundColorsResId)
                TypedValue.TYPE_INT_COLOR_ARGB8,
                TypedValue.TYPE_INT_COLOR_RGB8 -> ContextResources.getColor(this.context, backgroundColorsResId)
                    .let { color -> intArrayOf(color, color) }

                else -> error("Unable to resolve backgroundColors")
            }

            // An explicit ripple color here overrides the theme value read above.
            it.getColorStateList(1)?.let { color -> ripple = color }
        }
        // The white rectangle mask lets the ripple cover the whole item.
        val mask = ShapeDrawable(RectShape()).apply { setTint(Color.WHITE) }
        backgroundLayers = LayerDrawable(
            arrayOf(
                GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors),
                checkNotNull(ContextResources.getDrawable(this.context, 2131231256))
            )
        ).apply { setId(0, layerId) }
        background = RippleDrawable(ripple, backgroundLayers, mask)
    }

    private val clickListener = SubscriptionClickListener(context, 2)

    // Shown only for the first visibility policy and while none of the catalog's products is purchased
    fun updateVisibility() {
        val isVisible = when ((SubscriptionManager.getInstance().visibilityPolicy as VisibilityPolicy).kind) {
            0 -> {
                val subscriptions = ProductCatalog.current.subscriptions
                val manager = SubscriptionManager.getInstance()
                // An empty subscription list counts as nothing purchased, so the item stays
                // visible.
                !subscriptions.any { manager.isPurchased(it) }
            }

            else -> false
        }
        visibility = if (isVisible) VISIBLE else GONE
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateVisibility()
        super.setOnClickListener(clickListener)
        // Without a lifecycle owner, the item still gets its listener and visibility but receives
        // no purchase updates.
        val lifecycleOwner = ViewTrees.findLifecycleOwner(this) ?: return
        SubscriptionManager.getInstance().apply {
            addPurchaseListener(
                lifecycleOwner,
                PurchaseCallback(this@SubscriptionDrawerListItem, 5)
            )
        }
    }

    /**
     * Replaces the gradient layer with a flat two-stop gradient of color, keeping the ripple and
     * the second layer.
     */
    final override fun setBackgroundColor(color: Int) {
        backgroundLayers.setDrawableByLayerId(
            layerId,
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, color)
            )
        )
    }

    private companion object {
        private const val ZERO = 0
    }
}
