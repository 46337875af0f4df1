package barcode

import android.os.Parcel
import android.os.Parcelable

/** Reads password, ssid and encryptionType in the order WifiBarcode.writeToParcel writes them. */
internal class WifiBarcodeCreator : Parcelable.Creator<WifiBarcode> {
    override fun createFromParcel(parcel: Parcel) = WifiBarcode(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

    override fun newArray(size: Int) = arrayOfNulls<WifiBarcode>(size)
}
