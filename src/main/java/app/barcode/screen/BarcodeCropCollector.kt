/*
 * Turns a barcode scan into a bitmap-and-barcode pair emitted on the view model's
 * imageScanResults, cropping the scanned bitmap to the first barcode's bounding box when possible.
 */
package app.barcode.screen

import android.graphics.Bitmap
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

suspend fun BarcodeCropCollector(barcodes: List<Barcode>, image: InputImage, viewModel: BarcodeListViewModel) {
    val firstBarcode = barcodes.firstOrNull()
    val bitmap = image.bitmapInternal
    
    // Only the first barcode is used; with no barcode or no bitmap, nothing is emitted.
    if (firstBarcode != null && bitmap != null) {
        val boundingBox = firstBarcode.boundingBox
        if (boundingBox == null) {
            viewModel.imageScanResults.emit(Pair(bitmap, firstBarcode))
        } else {
            // createBitmap throws IllegalArgumentException when the box leaves the bitmap or has
            // zero size, e.g. left 900 plus width 200 on a 1000-pixel-wide bitmap, so the
            // uncropped bitmap is sent instead.
            val croppedBitmap = try {
                Bitmap.createBitmap(bitmap, boundingBox.left, boundingBox.top, boundingBox.width(), boundingBox.height())
            } catch (e: IllegalArgumentException) {
                bitmap
            }
            viewModel.imageScanResults.emit(Pair(croppedBitmap, firstBarcode))
        }
    }
}
