package app.billing.offers

import android.os.Parcelable

/** What a paywall shows: Paywall (BaseType), Discount2, or WinBackOffer. */
sealed interface OfferType : Titled, Parcelable {
    val productsConfig: SelectablePlan
    val subscriptionButtonText: CharSequence?
    val subscriptionButtonTrialText: CharSequence?
    val oldInfoText: Boolean
}
