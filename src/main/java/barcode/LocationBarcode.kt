/*
 * Holds a barcode's latitude and longitude as a Parcelable value. The two doubles are written and
 * read back by position, latitude first.
 */
package barcode

import android.os.Parcel
import android.os.Parcelable

/** Geo point of a barcode; columns location_latitude and location_longitude. */
data class LocationBarcode(val latitude: Double, val longitude: Double) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val EMPTY = LocationBarcode(0.0, 0.0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationBarcode> {
            // Kotlin evaluates arguments left to right, so the first readDouble fills latitude,
            // matching the write order above.
            override fun createFromParcel(parcel: Parcel) = LocationBarcode(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<LocationBarcode>(size)
        }
    }
}
