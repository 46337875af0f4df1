/*
 * Converts an ML Kit barcode with toScannedBarcode and hands it to barcodeScanner.insert,
 * returning that call's result.
 */
package app.scanner

import app.barcode.convert.toScannedBarcode
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope

@JvmName(name = "convertBarcode")
internal suspend fun CoroutineScope.convertBarcode(barcode: Barcode, scanner: ScannerViewModel) =
    scanner.barcodeScanner.insert(barcode.toScannedBarcode())
