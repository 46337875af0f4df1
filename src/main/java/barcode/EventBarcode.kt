/*
 * Holds one barcode's calendar event fields as an immutable value that can travel in a Parcel.
 * writeToParcel writes the seven fields in declaration order, and CREATOR reads them back
 * positionally in that same order. A field added, removed or reordered must change in both places,
 * or every later read is shifted.
 */
package barcode

import android.os.Parcel
import android.os.Parcelable

/** Calendar event fields of a barcode; columns event_* of the barcode table, times in ms. */
data class EventBarcode(
    val description: String,
    val startTime: Long,
    val endTime: Long,
    val location: String,
    val organization: String,
    val status: String,
    val summary: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeString(location)
        dest.writeString(organization)
        dest.writeString(status)
        dest.writeString(summary)
    }

    companion object {
        @JvmField
        val EMPTY = EventBarcode("", 0L, 0L, "", "", "", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<EventBarcode> {
            // Every field is a non-null String or Long, so writeToParcel never writes a null
            // string and the !! checks hold for parcels this class wrote.
            override fun createFromParcel(parcel: Parcel) = EventBarcode(
                parcel.readString()!!, parcel.readLong(), parcel.readLong(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<EventBarcode>(size)
        }
    }
}
