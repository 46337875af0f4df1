// Stand-in for ML Kit's BarcodeScanning (ML Kit cannot run here): hands out the ZXing-backed scanner.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingBarcodeScanner(options.formats)

    @JvmStatic
    fun getClient(): BarcodeScanner = ZxingBarcodeScanner(0)
}
