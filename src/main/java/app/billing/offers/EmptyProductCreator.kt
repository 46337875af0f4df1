/*
 * Restores EmptyProduct by consuming the one int it wrote and returning the singleton, never a new
 * instance.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class EmptyProductCreator : Parcelable.Creator<EmptyProduct> {
    override fun createFromParcel(source: Parcel): EmptyProduct {
        // Discarded, but it must be read so the next value in the parcel starts at the right
        // position.
        source.readInt()
        return EmptyProduct
    }

    override fun newArray(size: Int): Array<EmptyProduct?> {
        return arrayOfNulls(size)
    }
}
