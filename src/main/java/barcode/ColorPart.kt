/*
 * Rebuilds a Barcode from a parcel by reading its scalar fields first and then its eight typed
 * parts, each through that part's own CREATOR, which reads on from the parcel's current position.
 */
package barcode

import android.os.Parcel
import android.os.Parcelable

/** Parcel creator of Barcode: reads the fields in the order Barcode.writeToParcel writes them. */
internal class ColorPart : Parcelable.Creator<Barcode> {
    /**
     * The arguments are evaluated in the listed order, and that order is the parcel's read order,
     * so moving one argument shifts every later read. valueType travels as the constant's name, so
     * a renamed BarcodeType constant makes valueOf throw. Each !! throws on a null string. Flags
     * travel as ints, and any nonzero value reads as true.
     */
    override fun createFromParcel(parcel: Parcel) = Barcode(
        valueType = BarcodeType.valueOf(parcel.readString()!!),
        barcodeFormat = parcel.readInt(),
        rawValue = parcel.readString()!!,
        displayValue = parcel.readString()!!,
        time = parcel.readLong(),
        isFavorite = parcel.readInt() != 0,
        isCustom = parcel.readInt() != 0,
        barcodeColor = parcel.readInt(),
        barcodeBackgroundColor = parcel.readInt(),
        title = parcel.readString()!!,
        titleIsCustom = parcel.readInt() != 0,
        id = parcel.readLong(),
        styleId = parcel.readLong(),
        contactBarcode = ContactBarcode.CREATOR.createFromParcel(parcel),
        emailBarcode = EmailBarcode.CREATOR.createFromParcel(parcel),
        eventBarcode = EventBarcode.CREATOR.createFromParcel(parcel),
        locationBarcode = LocationBarcode.CREATOR.createFromParcel(parcel),
        phoneBarcode = PhoneBarcode.CREATOR.createFromParcel(parcel),
        smsBarcode = SmsBarcode.CREATOR.createFromParcel(parcel),
        urlBarcode = UrlBarcode.CREATOR.createFromParcel(parcel),
        wifiBarcode = WifiBarcode.CREATOR.createFromParcel(parcel)
    )

    override fun newArray(size: Int) = arrayOfNulls<Barcode>(size)
}
