/*
 * Rebuilds a Discount2 from a Parcel by reading values in exactly the order
 * Discount2.writeToParcel writes them.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class DiscountCreator2: Parcelable.Creator<Discount2> {
    /**
     * Kotlin evaluates arguments left to right, so the read order follows the parameter order; the
     * !! on the first two reads throws if a null was written there.
     */
    override fun createFromParcel(parcel: Parcel) = Discount2(
        parcel.readParcelable<Labeled>(Discount2::class.java.classLoader)!!,
        parcel.readParcelable<DiscountBlockConfig>(Discount2::class.java.classLoader)!!,
        DiscountPlan.CREATOR.createFromParcel(parcel),
        Promotions.CREATOR.createFromParcel(parcel),
        FeaturesConfig.CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // Reached only when the presence flag is non-zero: for example flag 1, size 2 and then
            // two reviews give a list of two.
            val size = parcel.readInt()
            val userReview = ArrayList<UserReview>(size)
            for (i in 0 until size) {
                userReview.add(UserReview.CREATOR.createFromParcel(parcel))
            }
            userReview
        },
        parcel.readInt() != 0
    )

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<Discount2?> {
        return arrayOfNulls(size)
    }
}
