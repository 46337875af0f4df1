/*
 * Rebuilds a DiscountTriple by reading three Parcelables in the order they were written, and
 * resolves their classes with DiscountTriple's class loader.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class DiscountTripleCreator : Parcelable.Creator<DiscountTriple> {
    /**
     * Each !! throws if a slot was written as null; arguments are evaluated left to right, so the
     * reads map to first, second and third.
     */
    override fun createFromParcel(parcel: Parcel): DiscountTriple =
            DiscountTriple(
                    parcel.readParcelable(DiscountTriple::class.java.classLoader)!!,
                    parcel.readParcelable(DiscountTriple::class.java.classLoader)!!,
                    parcel.readParcelable(DiscountTriple::class.java.classLoader)!!,
            )

    override fun newArray(size: Int): Array<DiscountTriple?> =
            arrayOfNulls(size)
}
