/*
 * Singleton deselect-all menu action that can travel through a Parcel.
 */
package app.barcode.screen

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

data object DeselectAll : SelectionAction(
    title = R.string.action_deselect_all,
    icon = R.drawable.ic_select_all_24,
) {
    @JvmField
    val CREATOR: Parcelable.Creator<DeselectAll> = DeselectAllCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int marker; DeselectAllCreator reads it and returns this same object.
        dest.writeInt(1)
    }
}
