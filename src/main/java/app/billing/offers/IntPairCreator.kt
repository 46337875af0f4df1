/*
 * Parcelable creator for UserReview that reads two ints and passes them, in read order, as its two
 * constructor arguments.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class IntPairCreator : Parcelable.Creator<UserReview> {
    override fun createFromParcel(parcel: Parcel): UserReview =
            UserReview(parcel.readInt(), parcel.readInt())

    override fun newArray(size: Int): Array<UserReview?> =
            arrayOfNulls(size)
}
