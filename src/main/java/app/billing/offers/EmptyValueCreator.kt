/*
 * Reads back the EmptyValue singleton. It consumes and discards one int, which moves the parcel
 * position past that value, and then returns the shared INSTANCE instead of building a new object.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

internal class EmptyValueCreator : Parcelable.Creator<EmptyValue> {
    override fun createFromParcel(parcel: Parcel): EmptyValue {
        parcel.readInt()
        return EmptyValue.INSTANCE
    }

    override fun newArray(size: Int): Array<EmptyValue?> = arrayOfNulls(size)
}
