/*
 * Singleton select-all menu action that can travel through a Parcel.
 */
package app.barcode.screen

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

data object SelectAll : SelectionAction(
    title = R.string.action_select_all,
    icon = R.drawable.ic_select_all_24,
) {
    @JvmField
    val CREATOR: Parcelable.Creator<SelectAll> = SelectAllCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int marker; SelectAllCreator reads it and returns this same object.
        dest.writeInt(1)
    }
}
