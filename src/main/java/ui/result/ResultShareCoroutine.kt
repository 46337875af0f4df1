/*
 * Writes a shareable image of the result into the activity's cache directory, opens the image
 * share flow, and logs the share click. The view model creates the file and returns its path.
 */
package ui.result

import analytics.firebaseLog
import util.shareImages
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File

class ResultShareCoroutine(private val activity: ResultActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        val cacheDir = activity.cacheDir
        val path = viewModel.createSharingFile(cacheDir)
        // An empty path means no file was created, so the share step is skipped.
        if (path.length > 0) {
            shareImages(activity, File(path), names = emptyList())
        }
        // Logging happens whether or not anything was shared, as long as a barcode is loaded.
        val resultViewModel = activity.viewModel
        val value = resultViewModel.barcodeState.value
        if (value != null) {
            firebaseLog("DetailsExportShareClick", value)
        }
    }
}
