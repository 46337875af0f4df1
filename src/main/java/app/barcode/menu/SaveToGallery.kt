/*
 * Stateless menu option for saving a barcode image to the gallery.
 */
package app.barcode.menu

import com.zenrolio.barcodeplus.R

data object SaveToGallery :
    MenuOptionBase(
        title = R.string.barcode_menu_save_to_gallery,
        icon = R.drawable.ic_barcode_menu_download,
    ) {
    @JvmField
    val CREATOR = MenuItemCreatorAlt()

    /**
     * Writes only a single int, since the object holds no state.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) = parcel.writeInt(1)

    override fun describeContents(): Int = 0
}
