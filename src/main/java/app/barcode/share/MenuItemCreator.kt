/*
 * Unparcels SelectAllAction by consuming one int from the parcel and returning the shared
 * SELECT_ALL instance.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable

class MenuItemCreator : Parcelable.Creator<SelectAllAction> {
    override fun createFromParcel(parcel: Parcel): SelectAllAction {
        parcel.readInt()
        return SelectAllAction.SELECT_ALL
    }

    override fun newArray(size: Int): Array<SelectAllAction?> {
        return arrayOfNulls(size)
    }
}
