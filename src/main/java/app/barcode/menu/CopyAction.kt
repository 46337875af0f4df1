/*
 * Defines the stateless copy menu option, parceled as one int and restored as the same singleton
 * by its creator.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

/** Menu option that copies a code. */
data object Copy : MenuOptionBase(R.string.barcode_list_item_menu_item_copy_action, R.drawable.ic_copy_24) {
    @JvmField
    val CREATOR: Parcelable.Creator<Copy> = CopyCreator()

    /**
     * The int only marks the entry; CopyCreator reads and ignores it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0
}
