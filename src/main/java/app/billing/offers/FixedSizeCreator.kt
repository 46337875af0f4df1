/*
 * Rebuilds a FixedSize from the one int that FixedSize.writeToParcel wrote.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class FixedSizeCreator : Parcelable.Creator<FixedSize> {
    override fun createFromParcel(source: Parcel) =
        FixedSize(source.readInt())

    override fun newArray(size: Int) =
        arrayOfNulls<FixedSize?>(size)
}
