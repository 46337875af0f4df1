/*
 * Creator for the AutoDimension object. It reads and discards one int, then returns the shared
 * AutoDimension instance.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class NoDiscountCreator : Parcelable.Creator<AutoDimension> {
    override fun createFromParcel(source: Parcel): AutoDimension {
        // Consumed only so the parcel position advances past the marker int.
        source.readInt()
        return AutoDimension
    }

    override fun newArray(size: Int): Array<AutoDimension?> {
        return arrayOfNulls(size)
    }
}
