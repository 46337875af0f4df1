/*
 * Holds a contact card's eight text fields and parcels them as eight strings, which its CREATOR
 * reads back in the same order; EMPTY has every field as an empty string.
 */
package barcode

import android.os.Parcel
import android.os.Parcelable

/** Contact card fields of a barcode; columns contact_* of the barcode table. */
data class ContactBarcode(
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val phoneNumber: String,
    val organization: String,
    val address: String,
    val email: String,
    val website: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel format: createFromParcel passes its reads to the constructor
     * by position, so swapping two lines here swaps those fields after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(middleName)
        dest.writeString(lastName)
        dest.writeString(phoneNumber)
        dest.writeString(organization)
        dest.writeString(address)
        dest.writeString(email)
        dest.writeString(website)
    }

    companion object {
        @JvmField
        val EMPTY = ContactBarcode("", "", "", "", "", "", "", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactBarcode> {
            // Each !! throws if the parcel holds a null string, so the reads must line up exactly
            // with the eight strings writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = ContactBarcode(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ContactBarcode>(size)
        }
    }
}
