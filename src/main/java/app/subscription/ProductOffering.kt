/*
 * A parcelable value that pairs a billing Product with its trial length, formatted price, price in
 * micros and an optional original price. equals and hashCode use all five fields, so two offerings
 * match only when every field matches. writeToParcel writes the fields in a fixed order, and
 * ProductOfferingCreator reads them back in that same order, so the two must change together.
 */
package app.subscription

import android.os.Parcel
import android.os.Parcelable
import billing.subscription.Product

class ProductOffering(
    val product: Product,
    val trial: Int,
    val price: String,
    val priceMicros: Long,
    val originalPrice: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true at once for the same reference and false for null or any non-ProductOffering.
     * Otherwise it compares the fields one by one and returns false at the first difference.
     */
    override fun equals(obj: Any?): Boolean {
        var next: ProductOffering
        if (this !== obj) {
            val productOffering = obj as? ProductOffering
            if (productOffering != null) {
                next = productOffering
            } else {
                return false
            }
            if (product != next.product) {
                return false
            }
            if (trial != next.trial) {
                return false
            }
            if (price != next.price) {
                return false
            }
            if (priceMicros != next.priceMicros) {
                return false
            }
            if (originalPrice != next.originalPrice) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals compares, so equal offerings always get the
        // same hash.
        var result = product.hashCode()
        result = result * 31 + trial.hashCode()
        result = result * 31 + price.hashCode()
        result = result * 31 + priceMicros.hashCode()
        // A null originalPrice adds 0, which keeps the hash defined for offerings without a
        // struck-through price.
        return result * 31 + (originalPrice?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ProductOffering(product=$product, trial=$trial, price=$price, priceMicros=$priceMicros, originalPrice=$originalPrice)"
    }

    /**
     * The order here (product, trial, price, priceMicros, originalPrice) is the order
     * createFromParcel reads. Reordering or adding a field on one side only would shift every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeParcelable(product, i)
        parcel.writeInt(trial)
        parcel.writeString(price)
        parcel.writeLong(priceMicros)
        parcel.writeString(originalPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOffering> = ProductOfferingCreator()
    }
}
