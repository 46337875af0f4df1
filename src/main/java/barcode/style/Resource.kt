/*
 * A logo chosen from FramePresets, parceled as the constant's name so ResourceLogoCreator can
 * restore it.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

data class Resource(val logoIcon: FramePresets):Logo{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = ResourceLogoCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(logoIcon.name)
    }
}
