/*
 * Rebuilds Promotions by reading the three nested Promotion slots in the order they were written.
 * Each read uses the Promotions class loader to resolve the stored class name.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class PromotionsCreator : Parcelable.Creator<Promotions> {
    override fun createFromParcel(source: Parcel): Promotions {
        return Promotions(
            first = source.readParcelable(Promotions::class.java.classLoader),
            second = source.readParcelable(Promotions::class.java.classLoader),
            third = source.readParcelable(Promotions::class.java.classLoader)
        )
    }

    override fun newArray(size: Int): Array<Promotions?> {
        return arrayOfNulls(size)
    }
}
