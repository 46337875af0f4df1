package app.subscription.plans

/**
 * One plan as a plan button shows it: its period name, the price and the price before the discount
 * (if any), the price per period, the instalment price with its interval (a year shown per month),
 * whether it is paid once, whether it is the selected plan, and whether the prices are still loading.
 */
data class PlanUiModel(
    val loading: Boolean,
    val title: String,
    val price: String,
    val originalPrice: String?,
    val pricePeriod: String?,
    val installmentPrice: String?,
    val installmentPaymentInterval: String?,
    val oneTimePayment: Boolean,
    val selected: Boolean,
)
