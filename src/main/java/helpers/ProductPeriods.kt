package helpers

import billing.subscription.AnnualSubscription
import billing.subscription.BaseProduct
import billing.subscription.MonthlySubscription
import billing.subscription.SemiannualSubscription
import billing.subscription.TrimonthlySubscription
import billing.subscription.WeeklySubscription

/** The days one billing period of the subscription lasts (months count 30 days, a year 365). */
fun BaseProduct.periodDays(): Int = when (this) {
    is WeeklySubscription -> 7
    is MonthlySubscription -> 30
    is TrimonthlySubscription -> 90
    is SemiannualSubscription -> 180
    is AnnualSubscription -> 365
    else -> 0
}
