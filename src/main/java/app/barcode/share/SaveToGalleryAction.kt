/*
 * Save entry of the batch result menu. Every SaveToGalleryAction equals every other and shares one
 * fixed hash. Parcelling writes one int that SaveToGalleryActionCreator maps back to the shared
 * SAVE_TO_GALLERY instance.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.barcodeplus.R

class SaveToGalleryAction(titleRes: Int, iconRes: Int) : ActionItem(titleRes, iconRes) {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SaveToGalleryAction) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -794704680
    }

    override fun toString(): String {
        return "SaveToGallery"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The written value is discarded on read; only its presence keeps the parcel aligned.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val SAVE_TO_GALLERY = SaveToGalleryAction(R.string.common_operation_save, R.drawable.ic_action_save)

        @JvmField
        val CREATOR: Parcelable.Creator<SaveToGalleryAction> = SaveToGalleryActionCreator()
    }
}
