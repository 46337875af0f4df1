/*
 * Loads an image from a Uri, scans it for barcodes and reports the outcome to the view model.
 */
package app.barcode.screen

import android.content.Context
import android.net.Uri
import app.dispatch2.BarcodeScannerHolder
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class ScanImageAction(
    private val context: Context,
    private val uri: Uri,
    private val viewModel: BarcodeListViewModel,
) {

    suspend operator fun invoke() {
        // An image that cannot be loaded emits imageLoadErrors and ends the action.
        val image = try {
            InputImage.fromFilePath(context, uri)
        } catch (e: Throwable) {
            viewModel.imageLoadErrors.emit(Unit)
            return
        }

        val scanner = BarcodeScannerHolder()

        val onSuccess: (List<Barcode>) -> Unit = { barcodes -> viewModel.onImageScanned(image, barcodes) }
        val onFail: () -> Unit = { viewModel.onImageScanFailed() }

        // Closing first discards any earlier scanner state before a fresh prepare.
        scanner.close()
        scanner.prepare()
        val barcodeScanner = scanner.barcodeScanner
        // If prepare leaves no scanner, nothing is reported.
        if (barcodeScanner != null) {
            barcodeScanner.process(image)
                .addOnSuccessListener { barcodes ->
                    if (barcodes.isEmpty()) onFail() else onSuccess(barcodes)
                    scanner.close()
                }
                .addOnFailureListener {
                    onFail()
                    scanner.close()
                }
        }
    }
}
