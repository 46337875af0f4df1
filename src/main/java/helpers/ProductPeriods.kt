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
}

/** The months one billing period lasts (0 for a weekly subscription). */
fun BaseProduct.getMonths(): Int = when (this) {
    is WeeklySubscription -> 0
    is MonthlySubscription -> 1
    is TrimonthlySubscription -> 3
    is SemiannualSubscription -> 6
    is AnnualSubscription -> 12
}
