/*
 * Parcelable entitlement state made of an active flag and an optional billing-issue date. Equality
 * covers both fields, so maps and snapshots that hold it compare by content.
 */
package billing.cache

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class EntitlementInfo2(val active:Boolean, val billingIssueDetectedAt:Date?) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = EntitlementInfoCreator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?) = if (this === other) {
    true
  } else if (other !is EntitlementInfo2) {
    false
  } else {
    val otherActive = other.active
    if (this.active != otherActive) {
      false
    } else if (billingIssueDetectedAt != other.billingIssueDetectedAt) {
      false
    } else {
      true
    }
  }

  override fun hashCode():Int {
      // A null date adds 0, so active=true with no date hashes to 1231*31 = 38161, which stays
      // consistent with equals.
      return ((active.hashCode() * 31) + (billingIssueDetectedAt?.hashCode() ?: 0))
  }

  override fun toString(): String {
    return "EntitlementInfo(active=${active}, billingIssueDetectedAt=$billingIssueDetectedAt)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeInt(if (active) 1 else 0)
      // The date travels as a Serializable, so a null date is written as null and read back as
      // null.
      writeSerializable(billingIssueDetectedAt)
    }
  }


}
