/*
 * A singleton Product with no intro price and one fixed placeholder price. It parcels as a single
 * int, which EmptyProductCreator consumes before handing back this same object.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import billing.subscription.PurchaseProduct
import billing.subscription.StoreProduct

data object EmptyProduct : Product {
    /**
     * Created once with the object, so every read of price returns the same instance.
     */
    val emptyPrice = PurchaseProduct("empty")

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyProduct> = EmptyProductCreator()

    override val introPrice: StoreProduct?
        get() = null

    override val price: StoreProduct
        get() = emptyPrice

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value is ignored on read. Only its presence keeps the creator's single readInt
        // aligned.
        dest.writeInt(1)
    }
}
