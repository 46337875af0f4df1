/*
 * Rebuilds EntitlementInfo2 from a parcel, reading the active int and then the serialized date, in
 * the order writeToParcel wrote them.
 */
package billing.cache

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class EntitlementInfoCreator : Parcelable.Creator<EntitlementInfo2> {
    override fun createFromParcel(parcel: Parcel) : EntitlementInfo2 {
      val active = parcel.readInt() != 0
      val readSerializable = parcel.readSerializable()
      return EntitlementInfo2(active, readSerializable as Date?)
    }

    override fun newArray(size: Int): Array<EntitlementInfo2?> {
      return arrayOfNulls(size)
    }
}
