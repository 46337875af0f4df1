package app.subscription.ui2

import android.content.Context
import app.subscription.plans.AbstractPlanView
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal

/** The plans one under the other, each a wide button with its prices on one line and a promo label. */
class VerticalIndicatorView(context: Context) : IndicatorView(context, VERTICAL) {
    override fun createButton(context: Context): AbstractPlanView = PlanButtonHorizontal(context)

    override fun bindPromo(button: AbstractPlanView, promotion: PromotionStyle?) =
        (button as PlanButtonHorizontal).bindPromo(promotion)
}
