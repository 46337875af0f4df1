/*
 * Rebuilds a Paywall from a Parcel, reading one value per constructor parameter from left to
 * right. Nullable ints are read as a presence flag then the value, and the review list as a flag,
 * a size and then the items. The reads must stay in step with the order in which the Paywall is
 * written, or later fields get shifted values.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class PaywallCreator : Parcelable.Creator<Paywall> {
    /**
     * For each nullable int a flag of 0 gives null and uses one int, while 1 then 42 gives 42; the
     * DiscountOffer read has no !!, so a null there stays null.
     */
    override fun createFromParcel(parcel: Parcel) = Paywall(
        parcel.readParcelable<Labeled>(Paywall::class.java.classLoader)!!,
        AppImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        StandardPlan.CREATOR.createFromParcel(parcel),
        Promotions.CREATOR.createFromParcel(parcel),
        FeaturesConfig.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<DiscountOffer>(Paywall::class.java.classLoader),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // Same review-list format as in DiscountCreator2: after a non-zero flag, a size and
            // then that many reviews.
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
    override fun newArray(size: Int): Array<Paywall?> {
        return arrayOfNulls(size)
    }
}
