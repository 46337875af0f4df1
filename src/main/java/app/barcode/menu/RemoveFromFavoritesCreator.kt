/*
 * Restores RemoveFromFavorites by reading the single int its writeToParcel wrote and returning the
 * same object.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

class RemoveFromFavoritesCreator : Parcelable.Creator<RemoveFromFavorites> {
    override fun createFromParcel(parcel: Parcel): RemoveFromFavorites {
        parcel.readInt()
        return RemoveFromFavorites
    }

    override fun newArray(size: Int): Array<RemoveFromFavorites?> = arrayOfNulls(size)
}
