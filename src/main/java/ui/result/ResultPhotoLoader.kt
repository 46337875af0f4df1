/*
 * Loads the image file at the given path into the photo view of the activity's barcode layout with
 * Coil, doing nothing while that layout is null.
 */
package ui.result

import app.ui.barcode.ActionCallbacks
import coil.load
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import java.io.File

class ResultPhotoLoader(val activity: ResultActivity) :
    suspend (String) -> Unit {
    override suspend fun invoke(path: String) {
        activity.barcodeLayout?.apply {
            val noImageCallback = ResultFunction(activity, 12)
            photoBarcodeView.clipToOutline = true
            photoBarcodeView.load(File(path)) {
                // One ResultFunction(activity, 12) instance fills all three listener slots.
                listener(ActionCallbacks(noImageCallback, noImageCallback, noImageCallback))
            }
        }
    }
}
