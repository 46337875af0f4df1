/*
 * Handles a detected barcode: it plays scan feedback, runs the JPEG save step for the possibly
 * null bitmap on the IO dispatcher, converts and inserts the barcode into the repository, then
 * opens the result screen. The steps run in sequence, so the result screen starts only after the
 * save and the insert have finished.
 */
package app.barcode.screen

import android.graphics.Bitmap
import app.barcode.convert.toScannedBarcode
import repository.BarcodeRepository as Repository
import app.scanner3.Feedback
import app.scanner3.SaveJpegCoroutine
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.result.ResultIntentFactory

class ScanResultTask(
    private val bitmap: Bitmap?,
    private val barcode: Barcode,
    private val activity: MainScreenActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Feedback.playFeedback()

        val rotation = Dispatchers.IO
        withContext(rotation) { SaveJpegCoroutine(bitmap, null).invoke(this, null) }
        val scannedBarcode = barcode.toScannedBarcode()

        val state = activity.lazyState
        // The lazily held value must be the repository; any other type throws ClassCastException.
        val repository = state.value as Repository

        // The insert's return value is what the result intent receives to identify the stored
        // entry.
        val mediaType = repository.insert(scannedBarcode)

        activity.startActivity(
            ResultIntentFactory.createIntent(
                activity,
                mediaType,
                scannedBarcode.styleId,
                true
            )
        )
    }
}
