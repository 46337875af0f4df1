/*
 * Creator that restores a SemiannualSubscription from one parceled string; a null string throws
 * through the !! check.
 */
package billing.subscription

import android.os.Parcel
import android.os.Parcelable

class SemiannualCreator : Parcelable.Creator<SemiannualSubscription> {
    override fun createFromParcel(parcel: Parcel): SemiannualSubscription {
      return SemiannualSubscription(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<SemiannualSubscription?> {
      return arrayOfNulls(size)
    }
}
