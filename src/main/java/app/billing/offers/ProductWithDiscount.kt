/*
 * Pairs a billing product with an optional discounted counterpart. Both are written as Parcelables
 * in that order, and discountProduct may be null, which ProductWithDiscountCreator keeps as null
 * on read.
 */
package app.billing.offers

import android.os.Parcel

data class ProductWithDiscount(
        override val product: billing.subscription.Product,
        override val discountProduct: billing.subscription.Product?,
) : Product {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        // writeParcelable accepts null and records an absent discount that reads back as null.
        dest.writeParcelable(discountProduct, flags)
    }


    override fun describeContents(): Int = 0

    override fun toString(): String =
            "ProductWithDiscountImpl(product=$product, discountProduct=$discountProduct)"


    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = ProductWithDiscountCreator()
    }
}
