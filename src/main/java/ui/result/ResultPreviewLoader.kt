/*
 * Shows the saved scan image if one exists, then renders the barcode image and emits it. The scan
 * image path is emitted first and kept on screen for 1.5 seconds. After that the barcode is
 * rendered from the current barcode and style, and either the bitmap or an error signal is
 * emitted.
 */
package ui.result

import app.scanner3.OutputPathHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File

class ResultPreviewLoader(private val viewModel: ResultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var exists = false
        try {
            // Any failure while building or checking the file leaves exists false, so the image
            // step is skipped.
            exists = File(OutputPathHolder.outputPath.value).exists()
        } catch (e: Throwable) {
            // An unreadable path is treated as missing.
        }
        if (exists) {
            viewModel.imagePath.emit(OutputPathHolder.outputPath.value)
            // The delay applies only when a scan image was shown.
            delay(1500L)
        }
        // Both the barcode and the style must be loaded; if either is null, nothing is rendered
        // and no error is emitted.
        val barcode = viewModel.barcodeState.value ?: return
        val style = viewModel.styleState.value ?: return
        val bitmap = viewModel.generateBarcodeBitmapUtils.render(barcode, style, 0.1f)
        // A null bitmap from the renderer is reported through bitmapError.
        if (bitmap == null) {
            viewModel.bitmapError.emit(Unit)
        } else {
            viewModel.generatedBitmap.emit(bitmap)
        }
    }
}
