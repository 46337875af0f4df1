/*
 * A logo backed by a Uri, parceled as one nested Uri Parcelable that ImageLogoCreator reads back.
 */
package barcode.style

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Image(val uri:Uri):Logo{

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageLogoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri,flags)
    }
}
