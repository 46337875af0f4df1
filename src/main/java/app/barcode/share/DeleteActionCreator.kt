/*
 * Turns a parcel back into the shared DELETE instance after consuming the one int DeleteAction
 * writes.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable

class DeleteActionCreator : Parcelable.Creator<DeleteAction> {
    override fun createFromParcel(parcel: Parcel): DeleteAction {
        parcel.readInt()
        return DeleteAction.DELETE
    }

    override fun newArray(size: Int): Array<DeleteAction?> {
        return arrayOfNulls(size)
    }
}
