/*
 * Rebuilds MenuOptionBarcode from a parcel by consuming one int and returning the single object
 * whatever it holds.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

class ParcelableActionCreator : Parcelable.Creator<MenuOptionBarcode> {
    override fun createFromParcel(parcel: Parcel): MenuOptionBarcode {
        parcel.readInt()
        return MenuOptionBarcode
    }

    override fun newArray(size: Int): Array<MenuOptionBarcode?> = arrayOfNulls(size)
}
