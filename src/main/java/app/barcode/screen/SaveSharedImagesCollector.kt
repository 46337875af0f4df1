/*
 * Renders each selected barcode with its stored style to a bitmap, writes it as a JPEG into the
 * cache directory on the IO dispatcher, and returns the saved paths in selection order.
 */
package app.barcode.screen

import app.barcode.render.BarcodeBitmapRenderer
import app.scanner3.SaveBitmapCoroutine
import app.strings.StringUtils
import barcode.Barcode2
import history.ScanHistoryDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveSharedImagesCollector(
    selectedItems: List<Barcode2>,
    viewModel: BarcodeListViewModel,
    cacheDir: File
): List<String> {
    val sharedUris = mutableListOf<String>()
    selectedItems.forEachIndexed { index, barcode ->
        val style = (viewModel.barcodeStyleRepository as ScanHistoryDao).getStyleById(barcode.styleId)
        val bitmap = BarcodeBitmapRenderer.renderDefault(
            viewModel.generateBarcodeBitmapUtils,
            barcode,
            style
        )
        val fileName = StringUtils.buildFileName(index, "sharing", ".jpeg")
        val savedPath = withContext(Dispatchers.IO) {
            SaveBitmapCoroutine(bitmap, cacheDir, fileName)
        }
        // An empty path is treated as a failed save and dropped, so the result can be shorter than
        // the selection; an empty selection yields an empty list.
        val value = if (savedPath.length > 0) savedPath else null
        value?.let(sharedUris::add)
    }
    return sharedUris
}
