/*
 * Holds up to three optional Promotion slots and parcels each one as a nested Parcelable in first,
 * second, third order. PromotionsCreator reads them back in that same order.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

data class Promotions(
    val first: Promotion? = null,
    val second: Promotion? = null,
    val third: Promotion? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null slot is still written, as a null marker, so all three positions are always
        // present and the reads stay aligned.
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
        dest.writeParcelable(third, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promotions> = PromotionsCreator()
    }
}
