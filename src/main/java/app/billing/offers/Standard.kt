/*
 * Holds three Products as a DiscountTriad and parcels them as three nested parcelables, which
 * StandardCreator reads back. The constructor is internal, so other modules build instances
 * through the companion: of converts exactly three ProductInfo values, and create accepts any
 * number and fills empty slots with EmptyProduct.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import catalog.ProductInfo
import mapping.toProduct

/**
 * A collection of three products.
 */
class Standard internal constructor(
        override val first: Product,
        override val second: Product,
        override val third: Product
) : DiscountTriad {

    override fun describeContents(): Int = 0
    /**
     * Prints each product through info() rather than through its own toString.
     */
    override fun toString(): String = "Standard(first=${first.info()}, second=${second.info()}, third=${third.info()})"

    /**
     * The order is first, second, third, matching the reads in StandardCreator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
        dest.writeParcelable(third, flags)
    }

    companion object FACTORY {
        @JvmField val CREATOR: Parcelable.Creator<Standard> = StandardCreator()

        /** Builds the collection from three product descriptions. */
        fun of(first: ProductInfo, second: ProductInfo, third: ProductInfo): Standard =
                Standard(toProduct(first, null), toProduct(second, null), toProduct(third, null))

        /** One to three products; slots without one stay empty. */
        fun create(vararg products: ProductInfo): Standard {
            val slots = products.map { toProduct(it, null) }
            // A slot past the supplied count falls back to EmptyProduct, and any argument after
            // the third is ignored. For example, create(a) gives a, EmptyProduct, EmptyProduct.
            return Standard(slots.getOrElse(0) { EmptyProduct }, slots.getOrElse(1) { EmptyProduct }, slots.getOrElse(2) { EmptyProduct })
        }
    }
}
