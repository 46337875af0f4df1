/*
 * Event asking the screen to show a follow-up offer. It carries the offer, its product offering
 * and the time the subscription screen was opened, and is compared by value.
 */
package app.subscription

import app.billing.offers.DiscountOffer

class ShowFollowupOffer(
    val followupOffer: DiscountOffer,
    val productOffering: ProductOffering,
    val subscriptionActivityShowTime: Long,
) : SubscriptionEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowFollowupOffer) return false
        return followupOffer == other.followupOffer &&
                productOffering == other.productOffering &&
                subscriptionActivityShowTime == other.subscriptionActivityShowTime
    }

    /**
     * Combines the same three fields that equals compares, using the usual 31 multiplier, so equal
     * events get equal hashes.
     */
    override fun hashCode(): Int {
        var result = followupOffer.hashCode()
        result = 31 * result + productOffering.hashCode()
        result = 31 * result + subscriptionActivityShowTime.hashCode()
        return result
    }

    override fun toString(): String =
        "ShowFollowupOffer(followupOffer=$followupOffer, productOffering=$productOffering, subscriptionActivityShowTime=$subscriptionActivityShowTime)"
}
