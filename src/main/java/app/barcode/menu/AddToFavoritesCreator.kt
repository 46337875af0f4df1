/*
 * Rebuilds the AddToFavorites singleton from a parcel by consuming the single int it wrote.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

/** Parcelable creator for [AddToFavorites]. */
class AddToFavoritesCreator : Parcelable.Creator<AddToFavorites> {
    override fun createFromParcel(parcel: Parcel): AddToFavorites {
        // Reading the int keeps the parcel position aligned with writeToParcel.
        parcel.readInt()
        return AddToFavorites
    }

    override fun newArray(i: Int): Array<AddToFavorites?> = arrayOfNulls(i)
}
