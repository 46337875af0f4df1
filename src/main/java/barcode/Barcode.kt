/*
 * Barcode holds one barcode's value, display, favourite and styling fields, plus one record per
 * content type, each defaulting to that type's EMPTY instance. It flattens itself into an Android
 * Parcel: writeToParcel appends its own fields in a fixed order and then hands the same Parcel to
 * each content record. Any reader behind CREATOR must consume the values in exactly that order.
 */
package barcode

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import barcode.style.BarcodeStylePreset

data class Barcode(
    val valueType: BarcodeType = BarcodeType.TEXT,
    val barcodeFormat: Int,
    val rawValue: String,
    val displayValue: String,
    val time: Long,
    val isFavorite: Boolean = false,
    var isCustom: Boolean = false,
    val barcodeColor: Int = Color.BLACK,
    val barcodeBackgroundColor: Int = Color.WHITE,
    val title: String = "",
    val titleIsCustom: Boolean = false,
    val id: Long = 0L,
    val styleId: Long = BarcodeStylePreset.DEFAULT.style.id,
    val contactBarcode: ContactBarcode = ContactBarcode.EMPTY,
    val emailBarcode: EmailBarcode = EmailBarcode.EMPTY,
    val eventBarcode: EventBarcode = EventBarcode.EMPTY,
    val locationBarcode: LocationBarcode = LocationBarcode.EMPTY,
    val phoneBarcode: PhoneBarcode = PhoneBarcode.EMPTY,
    val smsBarcode: SmsBarcode = SmsBarcode.EMPTY,
    val urlBarcode: UrlBarcode = UrlBarcode.EMPTY,
    val wifiBarcode: WifiBarcode = WifiBarcode.EMPTY
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the enum's name rather than its ordinal ties the parcel to constant names, not
        // declaration order.
        dest.writeString(valueType.name)
        dest.writeInt(barcodeFormat)
        dest.writeString(rawValue)
        dest.writeString(displayValue)
        dest.writeLong(time)
        // Booleans go into the parcel as 1 or 0 Ints.
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(if (isCustom) 1 else 0)
        dest.writeInt(barcodeColor)
        dest.writeInt(barcodeBackgroundColor)
        dest.writeString(title)
        dest.writeInt(if (titleIsCustom) 1 else 0)
        dest.writeLong(id)
        dest.writeLong(styleId)
        // All eight records are written in this order, even when they are EMPTY.
        contactBarcode.writeToParcel(dest, flags)
        emailBarcode.writeToParcel(dest, flags)
        eventBarcode.writeToParcel(dest, flags)
        locationBarcode.writeToParcel(dest, flags)
        phoneBarcode.writeToParcel(dest, flags)
        smsBarcode.writeToParcel(dest, flags)
        urlBarcode.writeToParcel(dest, flags)
        wifiBarcode.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Barcode> = ColorPart()
    }
}
