/*
 * Defines a stateless menu option for adding a code to favorites, parceled as one int and restored
 * as the same singleton by its creator.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

/** Menu option that adds a code to favorites. */
data object AddToFavorites : MenuOptionBase(R.string.barcode_list_item_menu_item_add_to_favorites_title, R.drawable.ic_label_24) {
    @JvmField
    val CREATOR: Parcelable.Creator<AddToFavorites> = AddToFavoritesCreator()

    /**
     * The int is a placeholder that the creator reads and discards.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0
}
