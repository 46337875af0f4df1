/*
 * Has the view model produce a shareable image file for a code on the IO dispatcher, then opens
 * the share flow for that file.
 */
package app.barcode.menu

import barcode.Barcode
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.shareImages

class ShareFileSuspend(
    private val fragment: BarcodeListFragment,
    private val code: Barcode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val barcodeMenuViewModel = fragment.viewModel
        // The cache directory is read before switching to Dispatchers.IO, so only the view model
        // call runs on the IO thread.
        val cacheDir = fragment.requireContext().cacheDir
        val str: String = withContext(
            Dispatchers.IO,
        ) {
            barcodeMenuViewModel.sharingBitmapCoroutine(
                code,
                cacheDir,
            )
        } as String
        // An empty path means no file was produced and nothing is shared; otherwise the path
        // becomes a single File passed with an empty names list.
        if (!str.isEmpty()) {
            val fragmentActivity = fragment.requireActivity()
            shareImages(
                fragmentActivity,
                *arrayOf<File>(File(str)),
                names = emptyList(),
            )
        }
    }
}
