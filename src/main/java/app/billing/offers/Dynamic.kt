/*
 * Holds three lists of Feature and writes each one to a Parcel as a count followed by its items,
 * in the order first, second, third, which DynamicCreator reads back in the same order.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

data class Dynamic(
    val first: List<Feature>,
    val second: List<Feature>,
    val third: List<Feature>
) : UserReviewsGroup, Parcelable {

    override fun describeContents() = 0

    /**
     * The lists cannot be null, so no presence flag is written; an empty list writes only the
     * count 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(first.size)
        for (i in first.indices) {
            first[i].writeToParcel(dest, flags)
        }
        dest.writeInt(second.size)
        for (i in second.indices) {
            second[i].writeToParcel(dest, flags)
        }
        dest.writeInt(third.size)
        for (i in third.indices) {
            third[i].writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dynamic> = DynamicCreator()
    }
}
