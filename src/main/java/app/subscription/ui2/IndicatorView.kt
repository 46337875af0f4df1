package app.subscription.ui2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.billing.offers.ProductSelection
import app.carousel.UiState
import app.paywall.PriceFormatter
import app.subscription.plan.MarkedLabel
import app.subscription.plan.PercentLabel
import app.subscription.plan.PlainLabel
import app.subscription.plans.AbstractPlanView
import app.subscription.plans.PlanUiModel
import billing.subscription.PeriodUnit

/**
 * The plan picker of the prices component: one plan button per configured plan (FIRST, SECOND,
 * THIRD) with its prices; the selected plan is shown selected. A tap reports the plan to
 * [onPlanSelected]. Slots with no SKU are hidden.
 */
abstract class IndicatorView(context: Context, orientation: Int) : LinearLayout(context) {
    @JvmField
    var onPlanSelected: ((ProductSelection) -> Unit)? = null

    /** The plan buttons, in the order FIRST, SECOND, THIRD. */
    val buttons: List<AbstractPlanView>

    /** A plan button of this indicator's layout. */
    protected abstract fun createButton(context: Context): AbstractPlanView

    /** Shows the plan's promo label, where the button has one. */
    protected open fun bindPromo(button: AbstractPlanView, promotion: PromotionStyle?) = Unit

    init {
        this.orientation = orientation
        val margin = (4 * resources.displayMetrics.density).toInt()
        buttons = ProductSelection.values().map { selection ->
            createButton(context).apply {
                setOnClickListener(PlanSelectionClickListener(this@IndicatorView, selection.ordinal))
                val params = LayoutParams(if (orientation == HORIZONTAL) 0 else LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
                params.setMargins(margin, margin, margin, margin)
                this@IndicatorView.addView(this, params)
            }
        }
    }

    fun setOnPlanSelected(listener: ((ProductSelection) -> Unit)?) {
        onPlanSelected = listener
    }

    /** Shows the state's three plans; while the prices load the buttons show no prices. */
    fun render(state: UiState) {
        val plans = listOf(state.firstPlan, state.secondPlan, state.thirdPlan)
        buttons.forEachIndexed { index, button ->
            val plan = plans[index]
            button.visibility = if (!state.isLoading && plan.sku.isEmpty()) View.GONE else View.VISIBLE
            button.bind(planModel(plan, state, state.selectedPlanIndex.ordinal == index))
            bindPromo(button, if (state.isLoading) null else promotionOf(plan))
        }
    }

    private fun planModel(plan: SubscriptionPlan, state: UiState, selected: Boolean): PlanUiModel {
        val unit = plan.period.unit
        val count = plan.period.count
        val title = when (unit) {
            PeriodUnit.WEEK -> if (count == 1) "Weekly" else "$count weeks"
            PeriodUnit.MONTH -> if (count == 1) "Monthly" else "$count months"
            PeriodUnit.YEAR -> if (count == 1) "Yearly" else "$count years"
            PeriodUnit.FOREVER -> "Lifetime"
            PeriodUnit.NONE -> ""
        }
        val oneTime = unit == PeriodUnit.FOREVER || unit == PeriodUnit.NONE
        val pricePeriod = when (unit) {
            PeriodUnit.WEEK -> "/ week"
            PeriodUnit.MONTH -> "/ month"
            PeriodUnit.YEAR -> "/ year"
            else -> null
        }
        // A plan longer than a month is also shown per month (e.g. a year at 29.99 is 2.50 a month).
        val months = when (unit) {
            PeriodUnit.MONTH -> count
            PeriodUnit.YEAR -> 12 * count
            else -> 0
        }
        val installment = if (state.showInstallmentPrice && months > 1) {
            PriceFormatter.formatPrice(plan.price / months, (plan.price * 1E06).toLong(), plan.priceText)
        } else {
            plan.priceText
        }
        return PlanUiModel(
            loading = state.isLoading,
            title = title,
            price = plan.priceText,
            originalPrice = plan.oldPrice,
            pricePeriod = if (state.periodDurationExplicit || months <= 1) pricePeriod else null,
            installmentPrice = installment,
            installmentPaymentInterval = if (months > 1 && state.showInstallmentPrice) "/ month" else pricePeriod,
            oneTimePayment = oneTime,
            selected = selected,
        )
    }

    private fun promotionOf(plan: SubscriptionPlan): PromotionStyle? = when {
        plan.introOfferPeriod > 0 -> TrialPromotionStyle.INSTANCE
        else -> when (val label = plan.label) {
            is PercentLabel -> Discount(label.percent)
            PlainLabel, MarkedLabel -> FreePromotionStyle.INSTANCE
            null -> null
        }
    }
}
