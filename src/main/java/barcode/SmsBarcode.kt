/*
 * Holds a barcode's SMS number and message as a Parcelable value. Both strings are written and
 * read back in the same order, phone number first.
 */
package barcode

import android.os.Parcel
import android.os.Parcelable

/** SMS fields of a barcode; columns sms_phone_number and sms_message. */
data class SmsBarcode(val phoneNumber: String, val message: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val EMPTY = SmsBarcode("", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<SmsBarcode> {
            // Arguments are evaluated left to right, so the first readString is the phone number;
            // both fields are non-null, so !! holds for parcels written above.
            override fun createFromParcel(parcel: Parcel) = SmsBarcode(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SmsBarcode>(size)
        }
    }
}
