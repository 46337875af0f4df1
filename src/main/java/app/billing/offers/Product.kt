package app.billing.offers

import android.os.Parcelable
import billing.subscription.StoreProduct

/**
 * One plan slot of a paywall: the store product bought there and, when the slot is on sale, the
 * regular product it is compared with. An implementation gives either pair of names.
 */
interface Product : Parcelable {
    val product: StoreProduct get() = price
    val discountProduct: StoreProduct? get() = introPrice
    val price: StoreProduct get() = product
    val introPrice: StoreProduct? get() = discountProduct

    fun info(): String = product.sku
}
