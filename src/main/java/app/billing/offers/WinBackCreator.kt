/*
 * Rebuilds a WinBack by reading three Product parcelables in the order WinBack.writeToParcel
 * writes them, using WinBack's class loader. A null read throws at the !!.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

internal class WinBackCreator : Parcelable.Creator<WinBack> {
    override fun createFromParcel(source: Parcel) = WinBack(
            first = source.readParcelable<Product>(WinBack::class.java.classLoader)!!,
            second = source.readParcelable<Product>(WinBack::class.java.classLoader)!!,
            third = source.readParcelable<Product>(WinBack::class.java.classLoader)!!)

    override fun newArray(size: Int): Array<WinBack?> = arrayOfNulls(size)
}
