package ui.result

import app.scanner3.OutputPathHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import utils.UnitConverter
import java.io.File

class ResultPreviewLoader(private val viewModel: ResultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var exists = false
        try {
            exists = File(OutputPathHolder.outputPath).exists()
        } catch (e: Throwable) {
            // An unreadable path is treated as missing.
        }
        // When a saved image exists, it is emitted first and the generated bitmap follows 1.5 s
        // later.
        if (exists) {
            viewModel.imagePath.emit(OutputPathHolder.outputPath)
            delay(1500L)
        }
        // A missing barcode or style ends the load without any error emission.
        val barcode = viewModel.barcodeState.value ?: return
        val style = viewModel.styleState.value ?: return
        val size = UnitConverter.toPixels(12.0f, 1)
        val bitmap = viewModel.barcodeBitmapUtils.createBitmap(barcode, style, 0.1f, size)
        // A null bitmap is reported through bitmapError rather than left unemitted.
        if (bitmap == null) {
            viewModel.bitmapError.emit(Unit)
        } else {
            viewModel.generatedBitmap.emit(bitmap)
        }
    }
}
