/*
 * Rebuilds a StandardTriple by reading its three Product slots in write order with
 * StandardTriple's class loader; a null slot makes !! throw.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class StandardTripleCreator : Parcelable.Creator<StandardTriple> {
    override fun createFromParcel(parcel: Parcel): StandardTriple =
            StandardTriple(
                    parcel.readParcelable(StandardTriple::class.java.classLoader)!!,
                    parcel.readParcelable(StandardTriple::class.java.classLoader)!!,
                    parcel.readParcelable(StandardTriple::class.java.classLoader)!!,
            )

    override fun newArray(size: Int): Array<StandardTriple?> =
            arrayOfNulls(size)
}
