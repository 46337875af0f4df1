package app.text2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsEvent
import analytics.EventParam
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.main.AdsState

/**
 * The members of ViewUtils2.kt (top-level functions, out of the build) that the rating and feedback
 * screens call as ViewUtils2.x; they move into that file when it is built as object ViewUtils2.
 */
object ViewUtils2 {
    /** The result screen's test of whether a code gets its typed result view (BarcodeFlags.isMarked). */
    @JvmStatic
    fun isMoveFocusEvent(barcode: barcode.Barcode): Boolean = helpers.BarcodeFlags.isMarked(barcode)

    /** Whether the code's format is one the bitmap renderer draws, so it can be shared as an image. */
    @JvmStatic
    fun isSupported(barcode: barcode.Barcode): Boolean =
        barcode.barcodeFormat in listOf(1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096)

    /**
     * Opens the user's mail app on a new message to address; subject and body are
     * percent-encoded, the address is inserted as given. Without a mail app nothing happens.
     */
    @JvmStatic
    fun sendEmail(context: Context, address: String?, subject: String?, body: String?) {
        val uri = "mailto:" + address + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(uri)
        // Needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The user asked for it, so the app's gate on starting other apps lets it through.
        intent.putExtra(AdsState.EXTRA_ALLOW_START_ACTIVITY, true)
        try {
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    /** The event of a return from the store; time is sent both raw and bucketed. */
    @JvmStatic
    fun ratingReturnEvent(rating: Int, time: Long): AnalyticsEvent {
        val params = arrayOf(
            EventParam("rating", rating),
            EventParam("time", time),
            EventParam("timeRange", TimeRangeFormatter.format(time, TimeRange::class.java))
        )
        return AnalyticsEvent("RatingEmpowerReturnAfterStoreOpen", *params)
    }

    /** The event of a shown rating screen: the iteration (show count) and the last rating. */
    @JvmStatic
    fun ratingShowEvent(previousRating: Int, iteration: String): AnalyticsEvent {
        return AnalyticsEvent(
            "RatingEmpowerShow",
            EventParam("iteration", iteration),
            EventParam("prev_rating", previousRating)
        )
    }

    // Paywall analytics labels and plan lookups (SubscriptionViewModel, its handlers and events).

    /** The promotion's analytics label: "no" for none, else its kind ("plain", "discount_<n>", "base_product"). */
    @JvmStatic
    fun promoLabelOf(promotion: app.billing.offers.Promotion?): String = when (promotion) {
        null -> "no"
        is app.billing.offers.EmptyValue -> "plain"
        is app.billing.offers.FixedValue -> "discount_${promotion.value}"
        is app.billing.offers.CalculatedProduct -> "base_product"
        else -> "promo"
    }

    /** The paywall layout: horizontal/vertical plans, the discount block, or the win-back offer. */
    @JvmStatic
    fun planTypeOf(type: app.billing.offers.OfferType): String = when (type) {
        is app.billing.offers.Discount2 -> if (type.discountBlockConfig is app.billing.offers.AdvancedDiscount) "advanced_discount" else "discount"
        is app.billing.offers.WinBackOffer -> "win_back"
        is app.billing.offers.Paywall -> type.layoutConfig.orientation.name.lowercase()
    }

    @JvmStatic
    fun contentTypeOf(type: app.billing.offers.OfferType): String = app.billing.offers.PlacementConfig("", type).trackingName

    /** "true" when the paywall offers the trial toggle (it has trial plans). */
    @JvmStatic
    fun toggleOf(type: app.billing.offers.OfferType): String = (app.offers.OfferTypeUtils.trialPlans(type) != null).toString()

    /** The product's billing period as analytics reports it. */
    @JvmStatic
    fun getProductPeriodLabel(product: billing.subscription.Product): String = when (product) {
        is billing.subscription.WeeklySubscription -> "Weekly"
        is billing.subscription.MonthlySubscription -> "Monthly"
        is billing.subscription.TrimonthlySubscription -> "3 months"
        is billing.subscription.SemiannualSubscription -> "6 months"
        is billing.subscription.AnnualSubscription -> "Yearly"
        else -> "Forever"
    }

    /** The promotion of the plan slot [index]. */
    @JvmStatic
    fun getOfferByIndex(type: app.billing.offers.OfferType, index: app.billing.offers.ProductSelection): app.billing.offers.Promotion? =
        app.offers.OfferTypeUtils.promotionFor(type, index)

    /** The plans offered while the trial toggle is on. */
    @JvmStatic
    fun getCurrentOffer(type: app.billing.offers.OfferType): app.billing.offers.TrialProducts =
        app.offers.OfferTypeUtils.trialPlans(type) ?: app.billing.offers.EmptyTrialProducts

    /** The selected plan as shown. */
    @JvmStatic
    fun getPrimarySpec(state: app.carousel.UiState): app.subscription.ui2.SubscriptionPlan = when (state.selectedPlanIndex) {
        app.billing.offers.ProductSelection.FIRST -> state.firstPlan
        app.billing.offers.ProductSelection.SECOND -> state.secondPlan
        app.billing.offers.ProductSelection.THIRD -> state.thirdPlan
    }

    /** [typeface] in the weight of [size] (see app.typeface.applyTypefaceWeight). */
    fun applyTypefaceWeight(context: Context, typeface: android.graphics.Typeface?, size: app.font.Size2): android.graphics.Typeface =
        app.typeface.applyTypefaceWeight(context, typeface, size)
}
