package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

class SingletonParcelCreator() : Parcelable.Creator<DuplicateAction> {
    override fun createFromParcel(parcel: Parcel): DuplicateAction {
        // The int is read and discarded. The result is always the same DuplicateAction object.
        parcel.readInt()
        return DuplicateAction
    }

    override fun newArray(size: Int): Array<DuplicateAction?> {
        return arrayOfNulls(size)
    }
}
