/*
 * Defines a singleton menu option whose parcel holds one int, which RemoveFromFavoritesCreator
 * reads and discards before returning this object.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

data object RemoveFromFavorites : MenuOptionBase(title = 2131886821, icon = 2131231099) {
    @JvmField
    val CREATOR: Parcelable.Creator<RemoveFromFavorites> = RemoveFromFavoritesCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
