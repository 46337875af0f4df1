/*
 * Pairs a placement string with an offer type, derives a tracking name from that type, and carries
 * display settings that callers may change after construction.
 */
package app.billing.offers

class PlacementConfig(
    val placement: String,
    val type: OfferType,
) {
    /**
     * Computed once, when the object is built. A BaseType gives "base_review" only when
     * userReviews has at least one entry. A null or empty list gives "base".
     */
    val trackingName: String = when (type) {
        is Discount2 -> "discounts"
        is WinBackOffer -> "win_back"
        is BaseType -> {
            if (type.userReviews.isNullOrEmpty()) "base"
            else "base_review"
        }
    }
    val enabled: Boolean = true

    /**
     * These are mutable starting values. Callers can overwrite them after construction, and
     * trackingName does not depend on them.
     */
    var titleResId: Int = 2131952477
    var descriptionResId: Int = 2131952356
    var buttonResId: Int = 2131952370
    var highlighted: Boolean? = null
    var badge: String? = null
}
