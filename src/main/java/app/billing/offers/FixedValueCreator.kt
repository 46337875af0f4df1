/*
 * Rebuilds a FixedValue by reading the single int that FixedValue.writeToParcel wrote.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class FixedValueCreator : Parcelable.Creator<FixedValue> {
    override fun createFromParcel(source: Parcel): FixedValue {
        return FixedValue(source.readInt())
    }

    override fun newArray(size: Int): Array<FixedValue?> {
        return arrayOfNulls(size)
    }
}
