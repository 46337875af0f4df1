/*
 * Rebuilds a CalculatedProduct by reading back the one nested BaseProduct it wrote.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import billing.subscription.BaseProduct

class CalculatedProductCreator : Parcelable.Creator<CalculatedProduct> {
    /**
     * The !! makes a parcel that holds a null product throw instead of producing a
     * CalculatedProduct.
     */
    override fun createFromParcel(source: Parcel) =
        CalculatedProduct(source.readParcelable<BaseProduct>(CalculatedProduct::class.java.classLoader)!!)

    override fun newArray(size: Int) =
        arrayOfNulls<CalculatedProduct?>(size)
}
