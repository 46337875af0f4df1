/*
 * Subscription product identified solely by its SKU; equality, hashing and parceling all rest on
 * sku, and CREATOR rebuilds an instance from that one value.
 */
package billing.subscription

import android.os.Parcel
import android.os.Parcelable

class AnnualSubscription @JvmOverloads constructor(
  override val sku: String
) : BaseProduct {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AnnualSubscription) return false
    if (sku != other.sku) return false

    return true
  }

  override fun hashCode(): Int {
    return sku.hashCode()
  }

  override fun toString(): String {
    return "Annual(sku=$sku)"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The parceled form is this single string, so adding a field here means reading it back in the
    // creator as well.
    dest.writeString(sku)
  }


  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnnualSubscription> = AnnualCreator()
  }
}
