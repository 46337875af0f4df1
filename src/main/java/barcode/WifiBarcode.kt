package barcode

import android.os.Parcel
import android.os.Parcelable

/**
 * A WiFi barcode.
 *
 * @property password The password of the WiFi network.
 * @property ssid The SSID of the WiFi network.
 * @property encryptionType The encryption type of the WiFi network.
 */
data class WifiBarcode(
    val password: String,
    val ssid: String,
    val encryptionType: Int
) : Parcelable {

    /**
     * Nothing here holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written as password, ssid, then encryptionType; the creator must read them back
     * in this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(password)
        dest.writeString(ssid)
        dest.writeInt(encryptionType)
    }

    companion object {
        /**
         * An empty instance of [WifiBarcode].
         */
        @JvmField
        val EMPTY: WifiBarcode = WifiBarcode("", "", 0)

        /**
         * A [Parcelable.Creator] for [WifiBarcode].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WifiBarcode> = WifiBarcodeCreator()
    }
}
