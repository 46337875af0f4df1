package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

/** A size of a paywall image: FixedSize in dp, or AutoDimension. */
interface Dimension : Parcelable

/** The size that the image itself gives. */
data object AutoDimension : Dimension {
    @JvmField
    val CREATOR: Parcelable.Creator<AutoDimension> = NoDiscountCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
