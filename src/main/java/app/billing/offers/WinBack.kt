/*
 * Holds three Products as a DiscountTriad and writes them as nested parcelables. The constructor
 * is internal, and reading back goes through the static CREATOR, which is backed by
 * WinBackCreator.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class WinBack internal constructor(
        override val first: Product,
        override val second: Product,
        override val third: Product
) : DiscountTriad {
    companion object Defaults {
        @JvmField val CREATOR: Parcelable.Creator<WinBack> = WinBackCreator()
    }

    override fun describeContents(): Int = 0
    /**
     * Unlike Standard, this prints each product's own toString rather than info().
     */
    override fun toString(): String = "WinBack(first=$first, second=$second, third=$third)"
    /**
     * The order is first, second, third, matching WinBackCreator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
        dest.writeParcelable(third, flags)
    }
}
