/*
 * Shares the selected barcodes as images. It takes the first list from the combined flow and
 * builds a share name for each barcode. It then renders the images and writes them into the
 * activity's cache directory on the IO dispatcher. The share sheet opens only if at least one file
 * was written, and the loading flag is then cleared.
 */
package app.barcode.share

import androidx.fragment.app.FragmentActivity
import barcode.Barcode as Barcode2
import format.getShareName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import util.shareImages

class ShareBarcodeFilesAction(
    private val viewModel: BarcodeShareViewModel,
    private val fragment: FragmentActivity
) {
    suspend fun run() {
        val barcodeList = viewModel.combinedState.first() as List<Barcode2>
        val fileNames = barcodeList.map { getShareName(it) }
        val cacheDir = fragment.cacheDir
        val savedFiles = withContext(Dispatchers.IO) {
            BarcodeBitmapSaver(barcodeList, viewModel, cacheDir).save()
        }
        if (savedFiles.isNotEmpty()) {
            shareImages(fragment, *savedFiles.toTypedArray(), names = fileNames)
        }
        viewModel.setLoading(false)
    }
}
