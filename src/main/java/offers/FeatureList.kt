/*
 * Parcels the feature pages as a count followed by each Feature in its own format. CREATOR reads
 * the count, then that many Features through Feature.CREATOR, so the writer and the reader must
 * keep this order.
 */
package offers

import android.os.Parcel
import android.os.Parcelable
import app.billing.offers.Feature
import app.billing.offers.UserReviewsGroup

/** The same feature pages for every plan. */
data class FeatureList(val features: List<Feature>) : UserReviewsGroup {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(features.size)
        features.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureList> {
            override fun createFromParcel(source: Parcel) = FeatureList(List(source.readInt()) { Feature.CREATOR.createFromParcel(source) })
            override fun newArray(size: Int) = arrayOfNulls<FeatureList>(size)
        }
    }
}
