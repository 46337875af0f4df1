/*
 * Rebuilds a Feature by reading the image id, title, summary and the two background ids in the
 * order Feature.writeToParcel writes them.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import app.item.ParcelableItem

class FeatureCreator : Parcelable.Creator<Feature> {
    /**
     * The !! on title and summary throws if a null was read for either.
     */
    override fun createFromParcel(parcel: Parcel) = Feature(
        parcel.readInt(),
        parcel.readParcelable<ParcelableItem>(Feature::class.java.classLoader)!!,
        parcel.readParcelable<ParcelableItem>(Feature::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun newArray(size: Int): Array<Feature?> {
        return arrayOfNulls(size)
    }
}
