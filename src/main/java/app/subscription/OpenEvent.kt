/*
 * Wraps the offer type for an open event, printed as Open(type=...).
 */
package app.subscription

import app.billing.offers.OfferType

data class OpenEvent(val type: OfferType) {
    override fun toString() = "Open(type=$type)"
}
