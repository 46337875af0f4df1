/*
 * Unpacks a detection result, a nullable barcode list paired with its transform matrix. It hands
 * the result to trackBarcodes with the activity's view model and the scanner area's poiRect,
 * running on the Default dispatcher.
 */
package app.scanner

import android.graphics.Matrix
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanResultCoroutine(
    scannerActivity: ScannerActivity,
    pairResult: Pair<List<Barcode>?, Matrix>
) {
    val barcodes = pairResult.first
    val matrix = pairResult.second
    val viewModel = scannerActivity.viewModel
    val binding = scannerActivity.binding
    val contentArea = binding.scannerArea
    val userSelectedArea = contentArea.poiRect

    val dispatcher = Dispatchers.Default

    // A null list becomes empty, and the caller suspends until tracking finishes.
    withContext(dispatcher) { trackBarcodes(barcodes.orEmpty(), viewModel, matrix, userSelectedArea) }
}
