/*
 * A Dimension holding one int size. It parcels as that int alone, which FixedSizeCreator reads
 * back.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

data class FixedSize(val size: Int) : Dimension, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
    }

    /**
     * Prints with the "Fixed" prefix. FixedValue uses the same prefix, so output alone does not
     * tell the two apart.
     */
    override fun toString(): String {
        return "Fixed(size=$size)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FixedSize> = FixedSizeCreator()
    }
}
