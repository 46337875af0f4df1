/*
 * Rebuilds an Image from the Uri that Image.writeToParcel wrote. The !! throws if that slot was
 * null.
 */
package barcode.style

import android.os.Parcel
import android.os.Parcelable

internal class ImageLogoCreator:Parcelable.Creator<Image> {
    override fun createFromParcel(parcel: Parcel) =Image(uri = parcel.readParcelable(Image::class.java.classLoader)!!)
    override fun newArray(size: Int) = arrayOfNulls<Image>(size)
}
