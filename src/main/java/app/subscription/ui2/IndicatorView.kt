package app.subscription.ui2

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.billing.offers.ProductSelection
import app.carousel.UiState
import billing.subscription.PeriodUnit

/**
 * The plan picker of the prices component: one row per configured plan (FIRST, SECOND, THIRD) with
 * its price and period; the selected plan is shown selected. A tap reports the plan to
 * [onPlanSelected]. Slots with no SKU are hidden.
 */
abstract class IndicatorView(context: Context, orientation: Int) : LinearLayout(context) {
    @JvmField
    var onPlanSelected: ((ProductSelection) -> Unit)? = null

    private val rows: List<TextView>

    init {
        this.orientation = orientation
        rows = ProductSelection.values().map { selection ->
            TextView(context).apply {
                gravity = Gravity.CENTER
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setTextColor(0xFF000000.toInt())
                setOnClickListener(PlanSelectionClickListener(this@IndicatorView, selection.ordinal))
                addView(this, LayoutParams(if (orientation == HORIZONTAL) 0 else LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
    }

    fun setOnPlanSelected(listener: ((ProductSelection) -> Unit)?) {
        onPlanSelected = listener
    }

    /** Shows the state's three plans; nothing is shown while the prices are loading. */
    fun render(state: UiState) {
        val plans = listOf(state.firstPlan, state.secondPlan, state.thirdPlan)
        rows.forEachIndexed { index, row ->
            val plan = plans[index]
            row.visibility = if (state.isLoading || plan.sku.isEmpty()) View.GONE else View.VISIBLE
            row.text = planText(plan)
            val selected = state.selectedPlanIndex.ordinal == index
            row.isSelected = selected
            row.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            row.setBackgroundColor(if (selected) 0xFFE0E0E0.toInt() else 0x00000000)
        }
    }

    private fun planText(plan: SubscriptionPlan): String {
        val period = when (plan.period.unit) {
            PeriodUnit.WEEK -> "${plan.period.count} week"
            PeriodUnit.MONTH -> "${plan.period.count} month"
            PeriodUnit.YEAR -> "${plan.period.count} year"
            PeriodUnit.FOREVER -> "forever"
            PeriodUnit.NONE -> ""
        }
        val old = plan.oldPrice?.let { "  ($it)" } ?: ""
        return if (period.isEmpty()) plan.priceText + old else "${plan.priceText} / $period$old"
    }
}
