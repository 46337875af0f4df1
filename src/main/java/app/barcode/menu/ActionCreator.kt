package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

/** Parcelable creator for [DeleteOption]. */
class ActionCreator : Parcelable.Creator<DeleteOption> {
    override fun createFromParcel(parcel: Parcel): DeleteOption {
        // Skips one int and returns the DeleteOption singleton, since it carries no state.
        parcel.readInt()
        return DeleteOption
    }

    override fun newArray(i: Int): Array<DeleteOption?> = arrayOfNulls(i)
}
