package app.barcode.menu

import app.scanner3.TextUtils2
import barcode.Barcode as Barcode2
import app.display.BarcodeDisplays

// Renders each barcode, saves it as an image and emits a save event for every image that was stored.
class SaveBarcodesJob(private val barcodes: List<Barcode2>, private val initialViewModel: BarcodeMenuViewModel) {
    suspend fun run() {
        for (barcode in barcodes) {
            val style = initialViewModel.barcodeStyleRepository.getStyle(barcode.styleId)
            val bitmap = initialViewModel.generateBarcodeBitmapUtils.render(barcode, style)
            val fileName = TextUtils2.sanitizeFileName(BarcodeDisplays.title(barcode))
            // A barcode that fails to render is skipped and the loop carries on with the rest of
            // the list.
            if (bitmap == null) {
                continue
            }
            // A failed save emits nothing, so listeners get exactly one event per stored image.
            if (!initialViewModel.fileWorker.saveImage(bitmap, fileName)) {
                continue
            }
            initialViewModel.saveEvents.emit(Unit)
        }
    }
}
