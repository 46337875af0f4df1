/*
 * Rebuilds a Solid from the one int that Solid.writeToParcel wrote.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

class SolidCreator: Parcelable.Creator<Solid> {
    override fun createFromParcel(parcel: Parcel) = Solid(parcel.readInt())
    override fun newArray(size: Int) = arrayOfNulls<Solid>(size)
}
