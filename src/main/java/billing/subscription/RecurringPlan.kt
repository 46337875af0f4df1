package billing.subscription

/**
 * Billing plan wrapping one BillingPeriod; equality and hash delegate to period, so plans with
 * equal periods compare as the same key.
 */
class RecurringPlan(
  val period: BillingPeriod
) : BillingPlan {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecurringPlan) return false
    if (period != other.period) return false

    return true
  }

  override fun hashCode(): Int {
    return period.hashCode()
  }

  override fun toString(): String {
    return "Recurring(period=$period)"
  }
}
