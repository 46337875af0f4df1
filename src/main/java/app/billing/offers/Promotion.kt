package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

/** The sale label of one plan slot: FixedValue, CalculatedProduct, or EmptyValue. */
interface Promotion : Parcelable

typealias ValueSpec = Promotion

/** A label with no figure. */
data object EmptyValue : Promotion {
    val INSTANCE: EmptyValue get() = this

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyValue> = EmptyValueCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
