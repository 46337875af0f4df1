/*
 * Rebuilds a StandardPlan in the order StandardPlan.writeToParcel writes it: the Standard triple,
 * the orientation name, a presence int and an optional StandardTriple, the selection name, then
 * three int flags.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

internal class StandardPlanCreator : Parcelable.Creator<StandardPlan> {
    /**
     * Named arguments are evaluated top to bottom, which keeps the reads in step with the writes.
     * showInstallmentPrice is not read because the class fixes it to true.
     */
    override fun createFromParcel(parcel: Parcel) = StandardPlan(
            products = Standard.CREATOR.createFromParcel(parcel),
            orientation = Orientation.valueOf(parcel.readString()!!),
            trialProducts = if (parcel.readInt() == 0) null else StandardTriple.CREATOR.createFromParcel(parcel),
            selectedProduct = ProductSelection.valueOf(parcel.readString()!!),
            periodDurationExplicit = parcel.readInt() != 0,
            priceSizeFix = parcel.readInt() != 0,
            showForeverPrice = parcel.readInt() != 0)

    override fun newArray(size: Int): Array<StandardPlan?> = arrayOfNulls(size)
}
