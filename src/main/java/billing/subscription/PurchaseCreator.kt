/*
 * Creator that rebuilds a PurchaseProduct from a single parceled string; a null string throws
 * through the !! check.
 */
package billing.subscription

import android.os.Parcel
import android.os.Parcelable

class PurchaseCreator: Parcelable.Creator<PurchaseProduct>{
    override fun createFromParcel(parcel: Parcel): PurchaseProduct {
      return PurchaseProduct(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<PurchaseProduct?> {
      return arrayOfNulls(size)
    }
}
