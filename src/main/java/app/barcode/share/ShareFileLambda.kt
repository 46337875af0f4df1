/*
 * Has the shared view model write a share image of the barcode into the cache directory, then
 * shares that file; an empty returned path skips sharing.
 */
package app.barcode.share

import app.scanner3.ShareUtils
import barcode.Barcode2
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import java.io.File

suspend fun BatchScanResultFragment.onShareFile(barcodeItem: Barcode2) {
    val menuViewModel = this.sharedViewModel
    val parentDir = this.requireContext().getCacheDir()
    val filePath = menuViewModel.createShareImageFile(barcodeItem, parentDir)
    if (filePath.length > 0) {
        ShareUtils.shareImages(this.requireActivity(), arrayOf(File(filePath)), emptyList())
    }
}
