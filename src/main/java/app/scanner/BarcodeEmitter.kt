/*
 * Pushes a detected barcode into the scanner's scannedCodesFlow; the call suspends for as long as
 * emit does.
 */
package app.scanner

import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope

@JvmName(name = "emitBarcode")
internal suspend fun CoroutineScope.emitBarcode(barcode: Barcode, scanner: ScannerViewModel) {
    scanner.scannedCodesFlow.emit(barcode)
}
