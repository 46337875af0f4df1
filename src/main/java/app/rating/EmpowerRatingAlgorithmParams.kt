/*
 * Holds four session and day counts, named for 5-star and 4-star ratings and each 30 by default.
 * They are parcelled as four ints, which AlgorithmParamsCreator reads back in the same order.
 */
package app.rating

import android.os.Parcel
import android.os.Parcelable

data class EmpowerRatingAlgorithmParams(
    val sessionsAfter5Stars: Int = 30,
    val daysAfter5Stars: Int = 30,
    val sessionsAfter4Stars: Int = 30,
    val daysAfter4Stars: Int = 30
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sessionsAfter5Stars)
        dest.writeInt(daysAfter5Stars)
        dest.writeInt(sessionsAfter4Stars)
        dest.writeInt(daysAfter4Stars)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmpowerRatingAlgorithmParams> = AlgorithmParamsCreator()
    }
}
