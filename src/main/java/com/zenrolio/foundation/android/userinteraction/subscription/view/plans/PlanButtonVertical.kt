/*
 * Vertical plan button that inflates its layout, sets fonts and shows the price with an optional
 * struck-through original price. The base class's titleView, fillView and subtitleView point at
 * the price, icon and background children. bind fills both price texts and hides them while
 * loading.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.cache.resolveTypeface
import app.subscription.plans.AbstractPlanView
import app.subscription.plans.PlanUiModel
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonVerticalBinding
import viewbinding.viewBinding
import util.support.FontTypes

internal class PlanButtonVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractPlanView(context, attrs, defStyleAttr) {

    private val binding by viewBinding { ViewPlanButtonVerticalBinding.bind(this) }
    /**
     * The lookup is lazy with a non-null assertion, so it must not run before init inflates the
     * layout.
     */
    private val priceView by lazy { findViewById<TextView>(R.id.price)!! }
    private val backgroundView by lazy { findViewById<View>(R.id.background)!! }
    private val iconView by lazy { findViewById<View>(R.id.icon)!! }

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_plan_button_vertical, this, true))
        super.setUp()
        binding.title.typeface = context.resolveTypeface(binding.title.typeface, FontTypes.second)
        binding.price.typeface = context.resolveTypeface(binding.price.typeface, FontTypes.third)
        binding.originalPrice.typeface = context.resolveTypeface(binding.originalPrice.typeface, FontTypes.first)
        // The original price gets the price view's paint flags plus strikethrough, not its own
        // flags.
        binding.originalPrice.paintFlags = binding.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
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
        binding.price.isVisible = !loading
        val oldPrice = model.originalPrice
        // A null original price stays hidden; a blank but non-null one is shown as empty text.
        binding.originalPrice.isVisible = !loading && oldPrice != null
        // Texts are assigned in every case; loading only changes visibility.
        binding.price.text = model.price
        binding.originalPrice.text = oldPrice
    }
}
