/*
 * Shows a promotion badge whose text comes from a string resource picked by the promotion style,
 * and whose background is a diagonal gradient taken from one of three color sets read from XML
 * attributes. The init block loads those color sets from styled attributes and then calls
 * initialize(). The overrides supply the text, the text sizing and the background to
 * PromoLabelBase. Text size switches between 14sp and 12sp depending on whether the measured text
 * is narrower than textResizeThresholdWidth. The background is rounded on two opposite corners,
 * mirrored for right-to-left locales.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import com.zenrolio.foundation.android.userinteraction.subscription.R
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.Delegates.observable
import app.subscription.ui2.Discount
import app.subscription.ui2.FreePromotionStyle
import app.subscription.ui2.PromoLabelBase
import app.subscription.ui2.PromotionStyle
import app.subscription.ui2.TrialPromotionStyle

internal class PromoLabelHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : PromoLabelBase(context, attrs, defStyleAttr) {

    /**
     * Initial values only; init overwrites all three with readColors, which throws rather than
     * leaving a default, so these colors are never drawn.
     */
    private var primaryColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private var discountColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private var trialColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    /**
     * Converted once with system display metrics rather than the view's own resources; at scaled
     * density 2.0 this gives 28px here and 24px for minTextSize.
     */
    override val maxTextSize: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics).roundToInt()
    override val minTextSize: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics).roundToInt()
    override val horizontalPadding: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
    /**
     * Pixel bounds 10dp wide by 15dp tall, for example 20 by 30 px at density 2.
     */
    override val compoundDrawableBounds = Rect(
        0,
        0,
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).roundToInt(),
    )

    /**
     * The observer calls requestLayout on every assignment, even when the value is unchanged. With
     * the default 0, resizeText always picks minTextSize, because 0 is never greater than a
     * measured width.
     */
    var textResizeThresholdWidth: Int by observable(0) { _, _, _ ->
        requestLayout()
    }

    /**
     * The when has no else branch, so it must cover every PromotionStyle subtype. A Discount fills
     * its value into the format string.
     */
    override fun getPromotionText(style: PromotionStyle): String {
        return when (style) {
            is TrialPromotionStyle -> context.getString(R.string.subscription_free_trial_new)
            is FreePromotionStyle -> context.getString(R.string.purchase_period_free_financial)
            is Discount -> context.getString(R.string.new_subscription_discount_value, style.value)
        } as String
    }

    /**
     * The size is chosen before setText, and the width is measured with whatever paint size the
     * previous call left. animate is ignored in this variant.
     */
    override fun setPromoText(text: String, animate: Boolean) {
        resizeText(text)
        setText(text)
    }

    /**
     * Runs after the property initializers above, so the color fields end up holding attribute
     * values, and initialize() runs only once all three sets are loaded.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SubscriptionPromoLabel, 0, 0)
        primaryColors = typedArray.readColors(R.styleable.SubscriptionPromoLabel_sub_promoColors)
        discountColors =
            typedArray.readColors(R.styleable.SubscriptionPromoLabel_sub_discountPromoColors)
        trialColors =
            typedArray.readColors(R.styleable.SubscriptionPromoLabel_sub_trialPromoColors)
        typedArray.recycle()
        initialize()
        compoundDrawablePadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).roundToInt()
    }

    /**
     * Recomputed on each access. The array holds x/y radius pairs for the top-left, top-right,
     * bottom-right and bottom-left corners. Left-to-right rounds top-right and bottom-left; RTL
     * rounds top-left and bottom-right. Direction comes from the default locale, not from the
     * view's layout direction.
     */
    private val backgroundCornerRadiusArray: FloatArray
        get() {
            val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().displayMetrics)
            val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    android.util.LayoutDirection.RTL
            return if (isRtl) {
                floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f)
            } else {
                floatArrayOf(0f, 0f, radius, radius, 0f, 0f, radius, radius)
            }
        }

    /**
     * A missing attribute yields -1 and check throws IllegalStateException. A reference loads an
     * int-array resource. A direct color is doubled into two entries so that the gradient is flat.
     * Any other type throws.
     */
    private fun TypedArray.readColors(promoColorsResId: Int): IntArray {
        val resId = getResourceId(promoColorsResId, -1)
        check(resId != -1) { "Specify \"app:promoColors\"" }
        return when (getType(promoColorsResId)) {
            TypedValue.TYPE_REFERENCE -> resources.getIntArray(resId)
            TypedValue.TYPE_INT_COLOR_ARGB8,
            TypedValue.TYPE_INT_COLOR_RGB8,
            -> {
                val color = ContextCompat.getColor(context, resId)
                intArrayOf(color, color)
            }

            else -> error("Unable to resolve promo color")
        }
    }

    /**
     * Example: threshold 200px and text measuring 150px gives maxTextSize; text measuring 250px,
     * or a width equal to the threshold, gives minTextSize.
     */
    private fun resizeText(text: CharSequence) {
        val width = paint.measureText(text, 0, text.length)
        if (textResizeThresholdWidth > width) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize.toFloat())
        }
    }

    /**
     * Builds a new GradientDrawable on every call, running bottom-left to top-right through the
     * chosen color set, and reapplies the corner radii for the current locale.
     */
    override fun setBackgroundInternal(promotionStyle: PromotionStyle) {
        background = GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            when (promotionStyle) {
                is FreePromotionStyle -> primaryColors
                is Discount -> discountColors
                is TrialPromotionStyle -> trialColors
            },
        ).apply {
            cornerRadii = backgroundCornerRadiusArray
        }
    }
}
