/*
 * A ValueSpec holding one int value. It parcels as that int alone, and FixedValueCreator reads it
 * back into a new instance.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

data class FixedValue(val value: Int) : ValueSpec, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    /**
     * Uses the same "Fixed" prefix as FixedSize, so only the field name separates the two in logs.
     */
    override fun toString(): String {
        return "Fixed(value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FixedValue> = FixedValueCreator()
    }
}
