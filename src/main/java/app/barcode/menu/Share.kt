/*
 * Stateless menu option for sharing a barcode.
 */
package app.barcode.menu

import com.zenrolio.barcodeplus.R

public data object Share : MenuOptionBase(title = R.string.barcode_menu_share, icon = R.drawable.ic_barcode_menu_share) {
    @JvmField
    val CREATOR = object : android.os.Parcelable.Creator<Share> {
        // Reads back the int written by writeToParcel, keeping the parcel position aligned, and
        // returns the singleton itself.
        override fun createFromParcel(parcel: android.os.Parcel): Share = Share.also { parcel.readInt() }

        override fun newArray(size: Int) = arrayOfNulls<Share>(size)
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) = parcel.writeInt(1)

    override fun describeContents(): Int = 0
}
