/*
 * Three trial Product slots, written to a Parcel in the order first, second, third and rebuilt by
 * ProductTripleCreator through CREATOR. It has the same fields and parcel layout as DiscountTriple
 * but implements TrialProducts instead of DiscountTriad.
 */
package app.billing.offers

import android.os.Parcel

class ProductTriple(
        override val first: Product,
        override val second: Product,
        override val third: Product,
) : TrialProducts {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
        dest.writeParcelable(third, flags)
    }


    override fun describeContents(): Int = 0

    override fun toString(): String = "Discount(first=$first, second=$second, third=$third)"

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = ProductTripleCreator()
    }
}
