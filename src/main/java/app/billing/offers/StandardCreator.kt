/*
 * Rebuilds a Standard by reading three nested Product parcelables in first, second, third order,
 * matching Standard.writeToParcel. Each read uses Standard's class loader, and a null result
 * throws at the !!.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

internal class StandardCreator : Parcelable.Creator<Standard> {
    override fun createFromParcel(parcel: Parcel) =
            Standard(
                    first = parcel.readParcelable<Product>(Standard::class.java.classLoader)!!,
                    second = parcel.readParcelable<Product>(Standard::class.java.classLoader)!!,
                    third = parcel.readParcelable<Product>(Standard::class.java.classLoader)!!)

    override fun newArray(size: Int): Array<Standard?> = arrayOfNulls(size)
}
