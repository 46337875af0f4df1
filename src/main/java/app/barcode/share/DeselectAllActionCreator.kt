/*
 * Rebuilds the shared DESELECT_ALL instance from a parcel, reading the single int
 * DeselectAllAction writes so the parcel position stays aligned.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable

class DeselectAllActionCreator : Parcelable.Creator<DeselectAllAction> {
    override fun createFromParcel(parcel: Parcel): DeselectAllAction {
        parcel.readInt()
        return DeselectAllAction.DESELECT_ALL
    }

    override fun newArray(size: Int): Array<DeselectAllAction?> {
        return arrayOfNulls(size)
    }
}
