/*
 * Holds a barcode's e-mail address, cc, body and subject and parcels them as four strings, which
 * its CREATOR reads back in the same order.
 */
package barcode

import android.os.Parcel
import android.os.Parcelable

/** E-mail fields of a barcode; columns email_* of the barcode table. */
data class EmailBarcode(
    val email: String,
    val cc: String,
    val body: String,
    val subject: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(cc)
        dest.writeString(body)
        dest.writeString(subject)
    }

    companion object {
        @JvmField
        val EMPTY = EmailBarcode("", "", "", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailBarcode> {
            // The reads go to the constructor by position (email, cc, body, subject), and each !!
            // throws on a null string.
            override fun createFromParcel(parcel: Parcel) =
                EmailBarcode(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<EmailBarcode>(size)
        }
    }
}
