/*
 * Vertical promotion badge whose background is a Material shape with both top corners cut by 14dp,
 * filled with a theme color chosen per promotion style. setPromoText either turns on uniform
 * auto-sizing between minTextSize and maxTextSize or fixes the size at maxTextSize. After each
 * layout, a discount label that still overflows at the minimum size is replaced with a short "-N%"
 * label formatted by a locale-cached NumberFormat. After each measure, a trial label that
 * overflows loses its start drawable.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import com.zenrolio.foundation.android.userinteraction.subscription.R
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import extensions.clearAutoSize
import extensions.resolveColor
import extensions.setUniformAutoSize
import formatting.NumberFormatCache
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import app.subscription.ui2.Discount
import app.subscription.ui2.FreePromotionStyle
import app.subscription.ui2.PromoLabelBase
import app.subscription.ui2.PromotionStyle
import app.subscription.ui2.TrialPromotionStyle

internal class PromoLabelVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : PromoLabelBase(context, attrs, defStyleAttr) {

    /**
     * Created on the first setBackgroundInternal call and assigned as the view background at that
     * moment, so the background stays unset until then.
     */
    private val backgroundDrawable by lazy {
        MaterialShapeDrawable(
            ShapeAppearanceModel()
                .toBuilder()
                .setTopLeftCorner(
                    CornerFamily.CUT,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics),
                )
                .setTopRightCorner(
                    CornerFamily.CUT,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics),
                )
                .build(),
        ).also { background = it }
    }

    /**
     * Same mapping as the horizontal badge, except that a Discount uses a different format string.
     */
    override fun getPromotionText(style: PromotionStyle): String {
        return when (style) {
            is TrialPromotionStyle -> context.getString(R.string.subscription_free_trial_new)
            is FreePromotionStyle -> context.getString(R.string.purchase_period_free_financial)
            is Discount -> context.getString(
                R.string.subscription_bestDeal_save_value,
                style.value,
            )
        } as String
    }

    /**
     * When animate is true, auto-sizing works in 1px steps between the two limits; otherwise
     * auto-size is cleared first so the fixed size is not overridden.
     */
    override fun setPromoText(text: String, animate: Boolean) {
        if (animate) {
            setUniformAutoSize(minTextSize, maxTextSize, 1, TypedValue.COMPLEX_UNIT_PX)
        } else {
            clearAutoSize()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        }
        setText(text)
    }

    /**
     * Example: measuredWidth 120 with padding 10 + 10 leaves 100px, so text measuring 130px at
     * textSize at or below minTextSize becomes "-25%" for value 25. setPromoText with false sets
     * maxTextSize, so the next pass fails the size test unless the two sizes are equal.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val promotionStyle = promotionStyle
        if (promotionStyle is Discount) {
            // Fall back to a short "-N%" label when the discount text doesn't fit even at the minimum size
            val measureText = paint.measureText(text, 0, text.length)
            if (measureText > measuredWidth - (paddingRight + paddingLeft) && textSize <= minTextSize) {
                // The cached formatter is discarded whenever the default FORMAT locale changes, so
                // digits and separators follow the current locale.
                val category = Locale.Category.FORMAT
                if (NumberFormatCache.locale != Locale.getDefault(category)) {
                    NumberFormatCache.locale = Locale.getDefault(category)
                    NumberFormatCache.numberFormat = null
                }
                val numberFormat = NumberFormatCache.numberFormat
                    ?: NumberFormat.getInstance(Locale.getDefault(category)).also {
                        NumberFormatCache.numberFormat = it
                    }
                setPromoText("-${numberFormat.format(promotionStyle.value)}%", false)
            }
        }
    }

    /**
     * Only the start slot (index 0) is cleared; top, end and bottom are kept. Nothing in this
     * class restores the start drawable afterwards.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val promotionStyle = promotionStyle
        if (promotionStyle is TrialPromotionStyle) {
            // Drop the start drawable when the trial text doesn't fit
            val measureText = paint.measureText(text, 0, text.length)
            if (measureText > measuredWidth - (paddingRight + paddingLeft)) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    compoundDrawablesRelative[1],
                    compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3],
                )
            }
        }
    }

    /**
     * The fill color is resolved from a theme attribute chosen by style; the lazy drawable is
     * created here on the first call.
     */
    override fun setBackgroundInternal(promotionStyle: PromotionStyle) {
        backgroundDrawable.setFillColor(
            context.resolveColor(
                when (promotionStyle) {
                    is FreePromotionStyle -> R.attr.system_onSurfaceSecondary
                    is Discount -> R.attr.sub_discountBadgeBackground
                    is TrialPromotionStyle -> 2130969807
                },
            ),
        )
    }

    /**
     * Elevation of 3dp casts a shadow shaped by the cut-corner background, and the 3dp drawable
     * padding is converted to whole pixels.
     */
    init {
        initialize()
        elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics,
        )
        compoundDrawablePadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).roundToInt()
    }
}
