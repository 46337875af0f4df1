/*
 * Rebuilds a RadialGradient by reading the center int and then the edge int. Swapping the two
 * reads would swap the colors.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

class RadialGradientCreator:Parcelable.Creator<RadialGradient> {
    override fun createFromParcel(parcel: Parcel): RadialGradient {
        return RadialGradient(
            centerColorInt = parcel.readInt(),
            edgeColorInt = parcel.readInt(),
        )
    }
    override fun newArray(size: Int) = arrayOfNulls<RadialGradient>(size)
}
