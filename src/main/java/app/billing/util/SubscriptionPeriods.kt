package app.billing.util

import billing.subscription.BaseProduct
import helpers.getMonths
import helpers.periodDays

object SubscriptionPeriods {
    /** How many periods of [base] one period of [product] lasts: 12 for a year against a month. */
    fun ratio(product: BaseProduct, base: BaseProduct): Float {
        val months = product.getMonths()
        val baseMonths = base.getMonths()
        return if (months > 0 && baseMonths > 0) months.toFloat() / baseMonths else product.periodDays().toFloat() / base.periodDays()
    }
}
