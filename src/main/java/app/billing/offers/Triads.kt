package app.billing.offers

import android.os.Parcelable

/** Three plan slots. */
interface DiscountTriad : Parcelable {
    val first: Product
    val second: Product
    val third: Product
}

/** The trial products of the three plan slots. */
interface TrialProducts : Parcelable {
    val first: Product
    val second: Product
    val third: Product
}

/** A slot with no product. */
typealias MissingProduct = EmptyProduct
