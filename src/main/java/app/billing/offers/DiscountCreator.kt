/*
 * Rebuilds a DiscountPlan in the exact order DiscountPlan.writeToParcel writes it: the product
 * triple, the orientation name, a presence int before the optional trial triple, the selection
 * name, then four flags stored as ints.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

internal class DiscountCreator : Parcelable.Creator<DiscountPlan> {
    /**
     * Named arguments are evaluated in the order they are written, which keeps the reads aligned
     * with the writes. valueOf throws on an unknown enum name.
     */
    override fun createFromParcel(parcel: Parcel) = DiscountPlan(
            products = DiscountTriple.CREATOR.createFromParcel(parcel),
            orientation = Orientation.valueOf(parcel.readString()!!),
            trialProducts = if (parcel.readInt() == 0) null else ProductTriple.CREATOR.createFromParcel(parcel),
            selectedProduct = ProductSelection.valueOf(parcel.readString()!!),
            periodDurationExplicit = parcel.readInt() != 0,
            priceSizeFix = parcel.readInt() != 0,
            showForeverPrice = parcel.readInt() != 0,
            showInstallmentPrice = parcel.readInt() != 0)

    override fun newArray(size: Int): Array<DiscountPlan?> = arrayOfNulls(size)
}
