/*
 * Holds exactly three Product slots, writes them to a Parcel in the order first, second, third,
 * and is read back in that order by DiscountTripleCreator through CREATOR. The factory fills any
 * slot without an argument with EmptyProduct and ignores arguments past the third, so one argument
 * still gives three non-null slots.
 */
package app.billing.offers

import android.os.Parcel

class DiscountTriple(
        override val first: Product,
        override val second: Product,
        override val third: Product,
) : DiscountTriad {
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
        val CREATOR = DiscountTripleCreator()

        /** One to three products; slots without one stay empty. */
        fun factory(vararg products: Product) =
                DiscountTriple(products.getOrElse(0) { EmptyProduct }, products.getOrElse(1) { EmptyProduct }, products.getOrElse(2) { EmptyProduct })
    }
}
