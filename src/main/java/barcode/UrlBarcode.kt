/*
 * Holds a barcode's bookmark title and address as a Parcelable value. The two strings are written
 * and read back in the same order, title first.
 */
package barcode

import android.os.Parcel
import android.os.Parcelable

/** Bookmark fields of a barcode; columns url_title and url_address. */
data class UrlBarcode(val title: String, val url: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val EMPTY = UrlBarcode("", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlBarcode> {
            // Left-to-right argument evaluation makes the first readString the title, matching
            // writeToParcel; neither field is ever written as null.
            override fun createFromParcel(parcel: Parcel) = UrlBarcode(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<UrlBarcode>(size)
        }
    }
}
