/*
 * One-time purchase product implementing Product rather than BaseProduct; identity is its SKU
 * only, used for equality, hashing and the parceled form.
 */
package billing.subscription

import android.os.Parcel
import android.os.Parcelable

class PurchaseProduct @JvmOverloads constructor(
  override val sku: String
) : Product {

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PurchaseProduct) return false
    if (sku != other.sku) return false
    return true
  }

  override fun hashCode(): Int {
    return sku.hashCode()
  }

  override fun toString(): String {
    return "Purchase(sku=$sku)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes only sku, the single string that the creator reads to rebuild the product.
    dest.writeString(sku)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PurchaseProduct> = PurchaseCreator()
  }
}
