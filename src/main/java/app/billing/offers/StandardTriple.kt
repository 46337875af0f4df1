package app.billing.offers

import android.os.Parcel
import utils.DateUtils

class StandardTriple(
        override val first: Product,
        override val second: Product,
        override val third: Product,
) : TrialProducts {
    /**
     * This order must match StandardTripleCreator, which reads the products positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
        dest.writeParcelable(third, flags)
    }


    override fun describeContents(): Int = 0

    // Only the underlying products are printed.
    override fun toString(): String =
            "Standard(first=${first.product}, second=${second.product}, third=${third.product})"

    /**
     * wrapProduct never returns null, so callers can fill all three slots even when a product is
     * absent.
     */
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = StandardTripleCreator()

        // Falls back to EmptyProduct when there is no product.
        fun wrapProduct(product: billing.subscription.Product?): Product =
                product?.let { DateUtils.toOfferProduct(it, null) } ?: EmptyProduct

        /** The trial products of one to three slots. */
        fun factory(vararg products: billing.subscription.Product?) =
                StandardTriple(wrapProduct(products.getOrNull(0)), wrapProduct(products.getOrNull(1)), wrapProduct(products.getOrNull(2)))
    }
}
