/*
 * Rebuilds the shared SAVE_TO_GALLERY instance from a parcel, consuming the single int
 * SaveToGalleryAction writes so later reads stay aligned.
 */
package app.barcode.share

import android.os.Parcel
import android.os.Parcelable

class SaveToGalleryActionCreator : Parcelable.Creator<SaveToGalleryAction> {
    override fun createFromParcel(parcel: Parcel): SaveToGalleryAction {
        parcel.readInt()
        return SaveToGalleryAction.SAVE_TO_GALLERY
    }

    override fun newArray(size: Int): Array<SaveToGalleryAction?> {
        return arrayOfNulls(size)
    }
}
