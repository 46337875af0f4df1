/*
 * Creators that rebuild the two follow-up offers from a parcel. Each reads the product first as a
 * nested parcelable, then plain ints in constructor order, so any change to a writer or to a
 * constructor's parameter order must be matched here.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import billing.subscription.BaseProduct

/** Reads a Discount in the order Discount.writeToParcel writes it. */
class ProductDiscountCreator : Parcelable.Creator<Discount> {
    /**
     * The class-loader form of readParcelable is deprecated from API 33. The `!!` throws if a null
     * product was written.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel) = Discount(
        parcel.readParcelable<BaseProduct>(Discount::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * The returned array is all nulls, sized as requested.
     */
    override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
}

/** Reads an ExtendedTrial in the order ExtendedTrial.writeToParcel writes it. */
class ExtendedTrialCreator : Parcelable.Creator<ExtendedTrial> {
    /**
     * The same layout as Discount, but with six ints after the product instead of seven.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel) = ExtendedTrial(
        parcel.readParcelable<BaseProduct>(ExtendedTrial::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun newArray(size: Int): Array<ExtendedTrial?> = arrayOfNulls(size)
}
