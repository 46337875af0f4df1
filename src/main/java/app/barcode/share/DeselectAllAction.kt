/*
 * Deselect all entry of the batch result menu, offered when every item is selected. Every
 * DeselectAllAction equals every other and shares one fixed hash. Parcelling writes one int that
 * DeselectAllActionCreator maps back to DESELECT_ALL.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

class DeselectAllAction(titleRes: Int, iconRes: Int) : ActionItem(titleRes, iconRes) {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeselectAllAction) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A fixed value keeps hashCode consistent with equals.
        return -719728478
    }

    override fun toString(): String {
        return "DeselectAll"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DESELECT_ALL = DeselectAllAction(R.string.deselect_all, R.drawable.ic_action_deselect_all)

        @JvmField
        val CREATOR: Parcelable.Creator<DeselectAllAction> = DeselectAllActionCreator()
    }
}
