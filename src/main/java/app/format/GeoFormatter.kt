package app.format

import android.content.Context
import billing.subscription.Period
import billing.subscription.PeriodUnit
import com.zenrolio.barcodeplus.R

/** Price texts of the paywall's follow-up offer. */
object GeoFormatter {
    /**
     * The [price] of one [period] as the offer states it: "$29.99 / year", "$14.99 / 6 months", after a
     * trial of [trialDays] "7 days free, then $29.99 / year" (the trial part ends at the first comma), and
     * with an [introPrice] for the first period "$0.99 for the first year, then $29.99 / year".
     * [explicitCount] names a single period's count too ("/ 1 year"); [hideTrial] leaves the trial out.
     * A product with no renewal period (lifetime) shows its price alone.
     */
    fun formatPrice(
        context: Context,
        period: Period,
        price: String,
        introPrice: String?,
        explicitCount: Boolean,
        trialDays: Int,
        hideTrial: Boolean,
    ): String {
        val res = context.resources
        val unit = when (period.unit) {
            PeriodUnit.WEEK -> "week"
            PeriodUnit.MONTH -> "month"
            PeriodUnit.YEAR -> "year"
            PeriodUnit.NONE, PeriodUnit.FOREVER -> null
        }
        val length = when {
            unit == null -> null
            period.count == 1 && !explicitCount -> unit
            period.count == 1 -> "1 $unit"
            else -> "${period.count} ${unit}s"
        }
        var text = if (length == null) price else res.getString(R.string.followup_price_per_period, price, length)
        if (introPrice != null && length != null) text = res.getString(R.string.followup_price_intro, introPrice, length, text)
        if (trialDays > 0 && !hideTrial) {
            val trial = res.getQuantityString(R.plurals.subscriptions_trial_features_3_headline, trialDays, trialDays)
            text = res.getString(R.string.followup_price_after_trial, trial, text)
        }
        return text
    }
}
