/*
 * Saves the rendered barcode bitmap to a file named after the barcode's title and logs the save
 * click. The save is attempted only when both a bitmap and a barcode are loaded, and
 * imageSavedEvent fires only when saveImage reports success.
 */
package ui.result

import analytics.firebaseLog
import app.scanner3.TextUtils2
import app.display.BarcodeDisplays
import kotlinx.coroutines.CoroutineScope

class ResultSaveCoroutine(private val viewModel: ResultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = viewModel.generatedBitmap.value
        val barcode = viewModel.barcodeState.value
        if (bitmap != null && barcode != null) {
            // The display title is passed through sanitizeFileName before it becomes the file
            // name.
            val sanitizeFileName = TextUtils2.sanitizeFileName(BarcodeDisplays.title(barcode))
            val saved = viewModel.fileWorker.saveImage(bitmap, sanitizeFileName)
            if (saved) {
                viewModel.imageSavedEvent.emit(Unit)
            }
        }
        // The click is logged whenever a barcode is loaded, even if nothing was saved or the save
        // failed.
        val value = viewModel.barcodeState.value
        if (value != null) {
            firebaseLog("DetailsExportSaveClick", value)
        }
    }
}
