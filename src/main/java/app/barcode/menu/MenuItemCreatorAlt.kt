/*
 * Recreates SaveToGallery from a parcel by reading and discarding one int, then returning the same
 * SaveToGallery object every time.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

class MenuItemCreatorAlt : Parcelable.Creator<SaveToGallery> {
    override fun createFromParcel(parcel: Parcel): SaveToGallery {
        parcel.readInt()
        return SaveToGallery
    }

    override fun newArray(size: Int): Array<SaveToGallery?> {
        return arrayOfNulls(size)
    }
}
