/*
 * Carries the product for a purchase event, printed as Purchase(product=...).
 */
package app.subscription

import billing.subscription.Product as BarcodeFormat2

data class PurchaseEvent(val product: BarcodeFormat2) {
    override fun toString() = "Purchase(product=$product)"
}
