/*
 * Rebuilds a BarcodeItem from a Parcel in the order writeToParcel wrote it: barcode, then the flag
 * int (nonzero is true), then the date.
 */
package app.history

import android.os.Parcel
import android.os.Parcelable
import barcode.Barcode

class BarcodeItemCreator : Parcelable.Creator<BarcodeItem> {
    public override fun createFromParcel(parcel: Parcel): BarcodeItem {
        return BarcodeItem(Barcode.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readString()!!)
    }

    public override fun newArray(size: Int): Array<BarcodeItem?> {
        return arrayOfNulls(size)
    }
}
