/*
 * Fetches the BaseApplication singleton and casts it to BarcodeScannerApp, throwing on a mismatch.
 */
package app

import app.main.BaseApplication
import com.zenrolio.barcodeplus.BarcodeScannerApp

object AppAccess {
    fun getApp(): BarcodeScannerApp {
        val application = BaseApplication.getInstance()
        return application as BarcodeScannerApp
    }
}
