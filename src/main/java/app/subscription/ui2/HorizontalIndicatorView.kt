package app.subscription.ui2

import android.content.Context
import app.subscription.plans.AbstractPlanView
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical

/** The plans side by side, each a narrow button with its price over the price before the discount. */
class HorizontalIndicatorView(context: Context) : IndicatorView(context, HORIZONTAL) {
    override fun createButton(context: Context): AbstractPlanView = PlanButtonVertical(context)
}
