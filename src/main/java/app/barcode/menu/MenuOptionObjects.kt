/*
 * Three list-item menu options are declared as singleton objects, each with its title string and
 * icon. Each is parcelled as a single int, 1, so it can pass through a Parcel. SelectOption reads
 * that int back and returns the same singleton. The other two options hand reading to shared
 * creators.
 */
package app.barcode.menu

import android.os.Parcel
import com.zenrolio.barcodeplus.R

/** Puts the code into the list's selection mode. */
data object SelectOption : MenuOptionBase(R.string.barcode_list_item_menu_item_select_title, R.drawable.ic_select) {
    @JvmField
    val CREATOR = object : android.os.Parcelable.Creator<SelectOption> {
        // The int that writeToParcel wrote is read here to move the parcel past it. The result is
        // always the singleton, so identity holds after a round trip.
        override fun createFromParcel(parcel: Parcel): SelectOption = SelectOption.also { parcel.readInt() }

        // The array starts with every element null; Parcel fills it as needed.
        override fun newArray(size: Int) = arrayOfNulls<SelectOption>(size)
    }

    /**
     * The value 1 is a marker only; the read side ignores it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    /**
     * 0 means the parcelled form holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}

/** Gives the code a name of the user's choosing. */
data object RenameOption : MenuOptionBase(R.string.barcode_list_item_menu_item_rename_title, R.drawable.ic_rename) {
    @JvmField
    val CREATOR = MenuItemCreator()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    override fun describeContents(): Int = 0
}

/** Opens the code in the editor. */
data object MenuOptionBarcode : MenuOptionBase(R.string.barcode_list_item_menu_item_edit_title, R.drawable.ic_rename) {
    @JvmField
    val CREATOR = ParcelableActionCreator()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    override fun describeContents(): Int = 0
}
