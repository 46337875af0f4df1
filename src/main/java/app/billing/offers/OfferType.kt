package app.billing.offers

import android.os.Parcelable

/** What a paywall shows: Paywall (BaseType), Discount2, or WinBackOffer. */
sealed interface OfferType : Titled, Parcelable {
    val productsConfig: SelectablePlan
    val subscriptionButtonText: CharSequence?
    val subscriptionButtonTrialText: CharSequence?
    val oldInfoText: Boolean

    /** The paywall kind in the order of its tracking names: base (0), discounts (3), win_back (4). */
    val ordinal: Int
        get() = when (this) {
            is Paywall -> 0
            is Discount2 -> 3
            is WinBackOffer -> 4
        }
}
