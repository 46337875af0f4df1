package billing.subscription

import helpers.getMonths

enum class PeriodUnit { NONE, WEEK, MONTH, YEAR, FOREVER }

/** One billing period of a product: e.g. 3 MONTH for a quarterly subscription, FOREVER for a one-time purchase. */
data class Period(val count: Int, val unit: PeriodUnit)

/** The period of a plan that is not shown. */
val EmptyPeriod = Period(0, PeriodUnit.NONE)

fun Product.period(): Period = when (this) {
    is WeeklySubscription -> Period(1, PeriodUnit.WEEK)
    is AnnualSubscription -> Period(1, PeriodUnit.YEAR)
    is BaseProduct -> Period(getMonths(), PeriodUnit.MONTH)
    else -> Period(1, PeriodUnit.FOREVER)
}
