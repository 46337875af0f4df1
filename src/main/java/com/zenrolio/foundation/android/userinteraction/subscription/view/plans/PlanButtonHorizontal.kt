/*
 * Horizontal plan button that inflates its own layout, applies fonts and fills its views from a
 * PlanUiModel. The base class's titleView, fillView and subtitleView map to the price, icon and
 * background children. bind sets which of the three price lines are visible and builds the price
 * text as one styled string. It also picks the minimum height by whether an original price exists.
 * bindPromo and onLayout drive the promo label.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import app.cache.resolveTypeface
import app.subscription.plans.AbstractPlanView
import app.subscription.plans.PlanUiModel
import app.subscription.plans.PromoLabelModel
import app.util.resolveColor
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonHorizontalBinding
import dimension.toPx
import viewbinding.viewBinding
import util.support.FontTypes

internal class PlanButtonHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractPlanView(context, attrs, defStyleAttr) {

    private val binding by viewBinding { ViewPlanButtonHorizontalBinding.bind(this) }
    /**
     * These lookups run lazily with a non-null assertion, so first use must come after init
     * inflates the layout.
     */
    private val priceView by lazy { findViewById<TextView>(R.id.price)!! }
    private val backgroundView by lazy { findViewById<View>(R.id.background)!! }
    private val iconView by lazy { findViewById<View>(R.id.icon)!! }
    private val promoLabel by lazy { binding.promoLabel }
    /**
     * Minimum heights in pixels, converted from 52 and 68 dp; bind chooses between them.
     */
    private val minHeightWithoutPromo = toPx(TypedValue.COMPLEX_UNIT_DIP, 52f)
    private val minHeightWithPromo = toPx(TypedValue.COMPLEX_UNIT_DIP, 68f)

    init {
        // Inflation comes first because the binding calls below read the children it adds to this
        // view.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_plan_button_horizontal, this, true))
        super.setUp()
        binding.title.typeface = context.resolveTypeface(binding.title.typeface, FontTypes.first)
        binding.installmentPrice.typeface = context.resolveTypeface(binding.installmentPrice.typeface, FontTypes.third)
    }

    override val titleView: TextView
        get() = priceView

    override val fillView: View
        get() = iconView

    override val subtitleView: View
        get() = backgroundView

    override fun bind(model: PlanUiModel) {
        super.bind(model)
        val loading = model.loading
        val paymentInterval = model.installmentPaymentInterval
        val installmentPrice = model.installmentPrice
        val regularPrice = model.price
        // While loading, all three price texts are hidden, though their text is still set below.
        if (loading) {
            binding.price.isVisible = false
            binding.installmentPrice.isVisible = false
            binding.installmentPaymentInterval.isVisible = false
        } else {
            val oneTimePayment = model.oneTimePayment
            // The full price is shown for one-time payments. Otherwise it appears only when it
            // differs from the installment price, so an equal value is not shown twice.
            binding.price.isVisible = oneTimePayment || installmentPrice != regularPrice
            binding.installmentPrice.isVisible = !oneTimePayment
            binding.installmentPaymentInterval.isVisible =
                !oneTimePayment && paymentInterval != null && !paymentInterval.isBlank()
        }
        binding.price.text = SpannableStringBuilder().apply {
            val oldPrice = model.originalPrice
            if (oldPrice != null && !oldPrice.isBlank()) {
                // Both start indices equal the current length, so the color and the strikethrough
                // cover exactly the old price; the space appended after them stays unstyled.
                val startIndex = length
                val strikethrough: Any = StrikethroughSpan()
                val oldPriceTextColor = context.resolveColor(R.attr.basePriceMedium)
                val textStyle = ForegroundColorSpan(oldPriceTextColor)
                val startIndexInterval = length
                append(oldPrice)
                setSpan(textStyle, startIndexInterval, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(strikethrough, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ")
            }
            val priceTextColor = context.resolveColor(2130969836)
            // An alpha of 166 out of 255 draws the regular price and its period at about 65%
            // opacity.
            val textStyle = ForegroundColorSpan(ColorUtils.setAlphaComponent(priceTextColor, 166))

            val start2 = length
            append(regularPrice)
            val pricePeriod = model.pricePeriod
            if (pricePeriod != null && !pricePeriod.isBlank()) {
                append(" ")
                append(pricePeriod)
            }
            // Example: old price "$9.99", price "$4.99" and period "/month" give "$9.99 $4.99
            // /month". Only "$9.99" is struck through, and the faded span covers "$4.99 /month".
            setSpan(textStyle, start2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString)
        binding.installmentPrice.text = installmentPrice
        binding.installmentPaymentInterval.text = paymentInterval
        // Any non-null original price selects the taller height, even a blank one that adds no
        // text.
        minHeight =
            if (model.originalPrice != null)
                minHeightWithPromo
            else
                minHeightWithoutPromo
    }

    fun bindPromo(model: PromoLabelModel?) {
        // A null model hides the label and leaves its previous style in place.
        promoLabel.isVisible = model != null
        model?.let { promoLabel.setStyle(it) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The label's resize threshold is 30% of this view's width, for example 300 pixels for a
        // 1000-pixel button, and it is updated on every layout.
        binding.promoLabel.textResizeThresholdWidth = (width * 0.3).toInt()
    }
}
