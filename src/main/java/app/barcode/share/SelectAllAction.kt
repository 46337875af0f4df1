/*
 * Select-all menu action whose instances all compare equal and hash alike, so any copy matches
 * SELECT_ALL; it parcels as a single int marker.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

class SelectAllAction(
    title: Int,
    icon: Int,
    isVisible: Boolean = false,
) : ActionItem(title, icon, isVisible) {

    public override fun describeContents() = 0

    /**
     * Equality ignores title, icon and visibility: every SelectAllAction equals every other.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectAllAction) {
            return false
        }
        return true
    }

    public override fun hashCode() = 651330435

    override fun toString() = "SelectAll"

    /**
     * Writes only a placeholder int; no field is stored.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        val SELECT_ALL = SelectAllAction(
            title = R.string.select_all,
            icon = R.drawable.ic_select_all
        )

        @JvmField
        val CREATOR: Parcelable.Creator<SelectAllAction> = MenuItemCreator()
    }
}
