/*
 * Rebuilds an AppImage by reading resId, height and width in the order AppImage.writeToParcel
 * writes them. The !! throws if a Dimension reads back as null.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

internal class AppImageCreator : Parcelable.Creator<AppImage> {
    override fun createFromParcel(parcel: Parcel) = AppImage(
            resId = parcel.readInt(),
            height = parcel.readParcelable<Dimension>(AppImage::class.java.classLoader)!!,
            width = parcel.readParcelable<Dimension>(AppImage::class.java.classLoader)!!)

    override fun newArray(size: Int): Array<AppImage?> = arrayOfNulls(size)
}
