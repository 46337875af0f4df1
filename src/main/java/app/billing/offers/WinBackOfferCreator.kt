/*
 * Reads a win-back offer in constructor order: title, an int, the plan, an int list and two texts.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/** Reads a WinBackOffer in the order WinBackOffer.writeToParcel writes it. */
class WinBackOfferCreator : Parcelable.Creator<WinBackOffer> {
    /**
     * The list is a count followed by that many ints, so [2, 7, 9] gives [7, 9].
     * CHAR_SEQUENCE_CREATOR mirrors TextUtils.writeToParcel and can return null.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel) = WinBackOffer(
        parcel.readParcelable<Labeled>(WinBackOffer::class.java.classLoader)!!,
        parcel.readInt(),
        WinBackPlan.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { parcel.readInt() },
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<WinBackOffer?> = arrayOfNulls(size)
}
