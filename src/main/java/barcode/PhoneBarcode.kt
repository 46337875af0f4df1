package barcode

import android.os.Parcel
import android.os.Parcelable

/** Phone number of a barcode and its ML Kit phone type; columns phone_number and phone_type. */
data class PhoneBarcode(val number: String, val type: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val EMPTY = PhoneBarcode("", 0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneBarcode> {
            override fun createFromParcel(parcel: Parcel) = PhoneBarcode(parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<PhoneBarcode>(size)
        }
    }
}
