/*
 * A singleton set of trial products in which all three slots resolve to EmptyProduct. It parcels
 * as one int that its creator discards.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

data object EmptyTrialProducts : TrialProducts {
    override val first: Product
        get() = EmptyProduct
    /**
     * second delegates to first, and third delegates to second. Each slot therefore yields
     * EmptyProduct and is computed on every access.
     */
    override val second: Product
        get() = first
    override val third: Product
        get() = second

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyTrialProducts> = EmptyTrialProductsCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
