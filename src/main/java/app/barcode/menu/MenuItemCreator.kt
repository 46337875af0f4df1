/*
 * Recreates RenameOption from a parcel by reading and discarding one int, then returning the same
 * RenameOption object every time.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

class MenuItemCreator : Parcelable.Creator<RenameOption> {
    override fun createFromParcel(parcel: Parcel): RenameOption {
        parcel.readInt()
        return RenameOption
    }

    override fun newArray(size: Int): Array<RenameOption?> {
        return arrayOfNulls(size)
    }
}
