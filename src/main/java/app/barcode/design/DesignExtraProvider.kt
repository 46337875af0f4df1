/*
 * Reads a nullable barcode and style URI from the design activity's intent under two fixed extra
 * keys; each getter reads the intent again on every access.
 */
package app.barcode.design

import android.net.Uri
import androidx.fragment.app.O_2
import barcode.Barcode2
import com.zenrolio.barcodeplus.ui.screen.design.QrCodeDesignActivity

class DesignExtraProvider(private val activity: QrCodeDesignActivity) {

    val barcode: Barcode2?
        get() = O_2.B(activity.intent, "EXTRA_BARCODE", Barcode2::class.java)

    val barcodeStyleUri: Uri?
        get() = O_2.B(activity.intent, "EXTRA_BARCODE_STYLE_URI", Uri::class.java)
}
