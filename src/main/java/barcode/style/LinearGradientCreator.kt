/*
 * Reads a LinearGradient back from three ints. Named arguments evaluate in source order, so the
 * reads match the write order of start, end, angle.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

class LinearGradientCreator:Parcelable.Creator<LinearGradient> {
    override fun createFromParcel(parcel: Parcel)=LinearGradient(
        startColorInt =parcel.readInt(),
        endColorInt = parcel.readInt(),
        angle = parcel.readInt()
    )
    override fun newArray(size: Int) = arrayOfNulls<LinearGradient>(size)
}
