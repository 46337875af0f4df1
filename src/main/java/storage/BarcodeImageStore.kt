package storage

import android.content.Context

/** Images of custom barcodes, kept in the app's files folder under a name made from the raw value. */
class BarcodeImageStore(val context: Context) {
    companion object {
        @JvmStatic
        fun fileName(rawValue: String): String = "barcode_" + Integer.toHexString(rawValue.hashCode()) + ".png"
    }
}
