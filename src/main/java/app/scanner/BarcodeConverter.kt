package app.scanner

import app.barcode.convert.BarcodeConverter
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope

@JvmName(name = "convertBarcode")
internal suspend fun CoroutineScope.convertBarcode(barcode: Barcode, scanner: ScannerViewModel) =
    scanner.barcodeScanner.saveBarcode(BarcodeConverter.toScannedBarcode(barcode))
