/*
 * Rebuilds an AnnualSubscription from a parcel by reading one string and passing it to its
 * constructor.
 */
package billing.subscription

import android.os.Parcel
import android.os.Parcelable

class AnnualCreator : Parcelable.Creator<AnnualSubscription> {
    override fun createFromParcel(parcel: Parcel): AnnualSubscription {
      // Throws NullPointerException if the next parcel entry is a null string.
      return AnnualSubscription(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<AnnualSubscription?> {
      return arrayOfNulls(size)
    }
}
