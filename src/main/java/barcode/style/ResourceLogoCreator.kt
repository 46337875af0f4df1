/*
 * Restores a Resource logo from the stored name. valueOf throws IllegalArgumentException if
 * FramePresets no longer has that name.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

internal class ResourceLogoCreator:Parcelable.Creator<Resource> {
    override fun createFromParcel(parcel: Parcel) = Resource(logoIcon = FramePresets.valueOf(parcel.readString()!!))
    override fun newArray(size: Int) = arrayOfNulls<Resource>(size)
}
