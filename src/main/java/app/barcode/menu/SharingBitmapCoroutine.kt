/*
 * Renders a barcode with its stored style and saves the image as a JPEG in the given file for
 * sharing.
 */
package app.barcode.menu

import java.io.File

import barcode.Barcode as Barcode2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.saveBitmapAsJpeg

internal suspend fun BarcodeMenuViewModel.sharingBitmapCoroutine(config: Barcode2, file: File): Any? {
    val barcodeStyle = barcodeStyleRepository.getStyle(config.styleId)
    // If rendering yields no bitmap, this returns early and no file is written.
    val bitmap = generateBarcodeBitmapUtils.render(config, barcodeStyle) ?: return ""
    // The bitmap is written to disk off the main thread.
    return withContext(Dispatchers.IO) {
        saveBitmapAsJpeg(bitmap, file, "sharing.jpeg")
    }
}
