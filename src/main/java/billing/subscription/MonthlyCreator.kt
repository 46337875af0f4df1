/*
 * Parcelable creator that rebuilds a MonthlySubscription from one string; a null string fails the
 * !! check with NullPointerException.
 */
package billing.subscription

import android.os.Parcel
import android.os.Parcelable

class MonthlyCreator : Parcelable.Creator<MonthlySubscription> {
    override fun createFromParcel(parcel: Parcel): MonthlySubscription {
      return MonthlySubscription(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<MonthlySubscription?> {
      return arrayOfNulls(size)
    }
}
