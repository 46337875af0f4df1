/*
 * Pairs a UserReviewsGroup with a layout Orientation that defaults to vertical. In a Parcel it is
 * the group as a Parcelable followed by the orientation's enum name, which FeaturesConfigCreator
 * reads back.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

data class FeaturesConfig(
        val features: UserReviewsGroup,
        val orientation: Orientation = Orientation.VERTICAL,
) : Parcelable {
    /** The feature lists the content pages title their features from (see app.text.formatTitles). */
    val title: UserReviewsGroup get() = features

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(features, flags).also {
        // The constant is stored by name rather than ordinal and is turned back with
        // Orientation.valueOf.
        dest.writeString(orientation.name)
    }

    override fun describeContents(): Int = 0


    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = FeaturesConfigCreator()
    }
}
