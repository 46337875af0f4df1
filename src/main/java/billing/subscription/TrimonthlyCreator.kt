/*
 * Creator that restores a TrimonthlySubscription from one parceled string; a null string throws
 * through the !! check.
 */
package billing.subscription

import android.os.Parcel
import android.os.Parcelable

class TrimonthlyCreator : Parcelable.Creator<TrimonthlySubscription> {
  override fun createFromParcel(parcel: Parcel): TrimonthlySubscription {
    return TrimonthlySubscription(parcel.readString()!!)
  }

  override fun newArray(size: Int): Array<TrimonthlySubscription?> {
    return arrayOfNulls(size)
  }
}
