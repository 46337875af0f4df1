/*
 * Creator that restores a WeeklySubscription from one parceled string; a null string throws
 * through the !! check.
 */
package billing.subscription

import android.os.Parcel
import android.os.Parcelable

class WeeklyCreator : Parcelable.Creator<WeeklySubscription> {
    override fun createFromParcel(parcel: Parcel): WeeklySubscription {
      return WeeklySubscription(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<WeeklySubscription?> {
      return arrayOfNulls(size)
    }
}
