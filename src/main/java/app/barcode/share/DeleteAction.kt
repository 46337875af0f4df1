/*
 * Delete entry of the batch result menu, treated as a singleton. Every DeleteAction equals every
 * other and shares one fixed hash. Parcelling writes a single int that DeleteActionCreator reads
 * back as DELETE.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

class DeleteAction(titleRes: Int, iconRes: Int) : ActionItem(titleRes, iconRes) {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeleteAction) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is constant because all instances are equal.
        return -857022995
    }

    override fun toString(): String {
        return "Delete"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DELETE = DeleteAction(R.string.delete, R.drawable.ic_action_delete)

        @JvmField
        val CREATOR: Parcelable.Creator<DeleteAction> = DeleteActionCreator()
    }
}
