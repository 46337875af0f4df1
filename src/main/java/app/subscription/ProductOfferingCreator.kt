/*
 * Rebuilds a ProductOffering from a Parcel by reading its fields in the order
 * ProductOffering.writeToParcel wrote them, and supplies typed arrays for the framework.
 */
package app.subscription

import android.os.Parcel
import android.os.Parcelable
import billing.subscription.Product

class ProductOfferingCreator : Parcelable.Creator<ProductOffering> {
    override fun createFromParcel(parcel: Parcel): ProductOffering {
        // The product is read with ProductOffering's class loader. The price must be non-null
        // here, while the original price may be null.
        return ProductOffering(
            parcel.readParcelable<Product>(ProductOffering::class.java.classLoader) as Product,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()
        )
    }

    override fun newArray(i: Int): Array<ProductOffering?> {
        return arrayOfNulls(i)
    }
}
