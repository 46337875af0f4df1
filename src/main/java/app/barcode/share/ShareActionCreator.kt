/*
 * Rebuilds ShareAction from a parcel by consuming its one int and returning the shared SHARE
 * instance.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable

class ShareActionCreator : Parcelable.Creator<ShareAction> {

    override fun createFromParcel(parcel: Parcel): ShareAction {
        parcel.readInt()
        return ShareAction.SHARE
    }

    override fun newArray(size: Int): Array<ShareAction?> = arrayOfNulls(size)
}
