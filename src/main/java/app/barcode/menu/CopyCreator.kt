/*
 * Restores the Copy singleton from a parcel, reading and ignoring the single int that Copy writes.
 */
package app.barcode.menu

import android.os.Parcel
import android.os.Parcelable

/** Parcelable creator for [Copy]. */
class CopyCreator : Parcelable.Creator<Copy> {
    override fun createFromParcel(parcel: Parcel): Copy {
        parcel.readInt()
        return Copy
    }

    override fun newArray(i: Int): Array<Copy?> = arrayOfNulls(i)
}
