/*
 * Rebuilds a ProductTriple by reading three Product Parcelables back in write order; each !!
 * throws if a slot was null.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class ProductTripleCreator : Parcelable.Creator<ProductTriple> {
    /**
     * ProductTriple's class loader is used to resolve the class stored for each Parcelable.
     */
    override fun createFromParcel(parcel: Parcel): ProductTriple =
            ProductTriple(
                    parcel.readParcelable(ProductTriple::class.java.classLoader)!!,
                    parcel.readParcelable(ProductTriple::class.java.classLoader)!!,
                    parcel.readParcelable(ProductTriple::class.java.classLoader)!!,
            )

    override fun newArray(size: Int): Array<ProductTriple?> =
            arrayOfNulls(size)
}
