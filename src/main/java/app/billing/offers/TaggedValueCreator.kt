/*
 * Rebuilds a SuffixedLabel from an int followed by a SuffixType name. valueOf throws on an unknown
 * name, and the !! throws on a null string.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

internal class TaggedValueCreator : Parcelable.Creator<SuffixedLabel> {
    override fun createFromParcel(parcel: Parcel) =
            SuffixedLabel(parcel.readInt(), SuffixType.valueOf(parcel.readString()!!))

    override fun newArray(size: Int): Array<SuffixedLabel?> = arrayOfNulls(size)
}
