package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

/** Parcelable creator for [Delete]. */
class ActionCreator : Parcelable.Creator<Delete> {
    override fun createFromParcel(parcel: Parcel): Delete {
        // Skips one int and returns the Delete singleton, since it carries no state.
        parcel.readInt()
        return Delete
    }

    override fun newArray(i: Int): Array<Delete?> = arrayOfNulls(i)
}
