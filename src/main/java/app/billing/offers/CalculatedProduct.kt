/*
 * Wraps a BaseProduct as a ValueSpec and parcels it as a single nested Parcelable.
 * CalculatedProductCreator reads it back.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import billing.subscription.BaseProduct

data class CalculatedProduct(val baseProduct: BaseProduct) : ValueSpec, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the nested object's class name ahead of its data. The creator
        // therefore needs a class loader that can resolve BaseProduct.
        dest.writeParcelable(baseProduct, flags)
    }

    override fun toString(): String {
        return "Calculated(baseProduct=$baseProduct)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalculatedProduct> = CalculatedProductCreator()
    }
}
