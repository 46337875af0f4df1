/*
 * Consumes one int from the parcel, builds nothing from it, and returns the shared NoColorSpec
 * object.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

class NoColorStyleCreator: Parcelable.Creator<NoColorSpec> {
    override fun createFromParcel(parcel: Parcel): NoColorSpec {
        parcel.readInt()//read and ignored
        return NoColorSpec
    }
    override fun newArray(size: Int): Array<NoColorSpec?> {
        return arrayOfNulls(size)
    }
}
