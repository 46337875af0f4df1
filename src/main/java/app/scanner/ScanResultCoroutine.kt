package app.scanner

import aa.Q_2
import android.graphics.Matrix
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.withContext

suspend fun scanResultCoroutine(
    scannerActivity: ScannerActivity,
    pairResult: Pair<List<Barcode>?, Matrix>
) {
    val barcodes = pairResult.first
    val matrix = pairResult.second
    val viewModel = scannerActivity.viewModel
    val binding = scannerActivity.binding
    val contentArea = binding.contentArea
    val userSelectedArea = contentArea.poiRect

    val dispatcher = Q_2.a

    // Barcodes may be null; the block gets them with the matrix and selected area and runs on
    // Q_2.a, so this call suspends until it finishes.
    ProcessBarcodesBlock(barcodes, viewModel, matrix, userSelectedArea).also { block ->
        withContext(dispatcher, block)
    }
}
