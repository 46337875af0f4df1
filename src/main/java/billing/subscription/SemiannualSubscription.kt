package billing.subscription

import android.os.Parcel
import android.os.Parcelable

/**
 * Semiannual subscription product defined only by its SKU; equality, hashing and the single-string
 * parceled form all rest on sku, restored through CREATOR.
 */
class SemiannualSubscription @JvmOverloads constructor(
  override val sku: String
) : BaseProduct {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SemiannualSubscription) return false
    if (sku != other.sku) return false

    return true
  }

  override fun hashCode(): Int {
    return sku.hashCode()
  }

  override fun toString(): String {
    return "Semiannual(sku=$sku)"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Only sku is parceled, so the creator's single readString matches this write exactly.
    dest.writeString(sku)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SemiannualSubscription> = SemiannualCreator()
  }
}
