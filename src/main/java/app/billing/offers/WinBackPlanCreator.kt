/*
 * Rebuilds a WinBackPlan by reading the WinBack triple inline, then the selection by enum name,
 * then the flag, where any non-zero int means true.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

internal class WinBackPlanCreator : Parcelable.Creator<WinBackPlan> {
    override fun createFromParcel(parcel: Parcel) = WinBackPlan(
            products = WinBack.CREATOR.createFromParcel(parcel),
            selectedProduct = ProductSelection.valueOf(parcel.readString()!!),
            periodDurationExplicit = parcel.readInt() != 0)

    override fun newArray(size: Int): Array<WinBackPlan?> = arrayOfNulls(size)
}
