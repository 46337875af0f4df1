/*
 * Rebuilds a ProductWithDiscount by reading the product, which must be present, and then the
 * discount product, which may be null.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class ProductWithDiscountCreator : Parcelable.Creator<ProductWithDiscount> {
    /**
     * Only the first read uses !!, which matches the nullable type of discountProduct.
     */
    override fun createFromParcel(parcel: Parcel): ProductWithDiscount =
            ProductWithDiscount(
                    parcel.readParcelable(ProductWithDiscount::class.java.classLoader)!!,
                    parcel.readParcelable(ProductWithDiscount::class.java.classLoader),
            )

    override fun newArray(size: Int): Array<ProductWithDiscount?> =
            arrayOfNulls(size)
}
