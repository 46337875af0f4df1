/*
 * One click listener serves several scanner views, and i picks the action: 0 goes back, 1 toggles
 * the torch and logs it, 2 and 3 raise or lower the zoom progress bar by 20, and any other value
 * opens the batch results with the saved barcode ids.
 */
package app.scanner

import android.content.Intent
import android.view.View
import app.logging.Logging
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity

class ScannerClickHandler(
   val activity: ScannerActivity,
   val i: Int
): View.OnClickListener {
   override fun onClick(view: View?) {
      when(i) {
         0 -> {
            activity.onBackPressedDispatcher.onBackPressed()
         }
         1 -> {
            val camera = activity.camera
            // The new torch state is the negation of the current value of the torch state flow.
            camera.setTorchEnabled(!camera.torchEnabledState.value)

            Logging.logNamedEvent(
               "ScannerFlashClick",
               ScannerLoggingCallback(activity, 1)
            )
         }
         2 -> {
            val progressBar = activity.binding.zoomProgress
            // This keeps progress within 0..100, so 85 becomes 100 rather than 105, and 80 becomes
            // exactly 100.
            if (progressBar.progress <= 80) {
              progressBar.progress = progressBar.progress + 20
            } else {
              progressBar.progress = 100
            }
         }
         3 -> {
            val progressBar = activity.binding.zoomProgress
            // This mirrors the zoom-in clamp, so 15 becomes 0 rather than -5, and 20 becomes
            // exactly 0.
            if (progressBar.progress >= 20) {
              progressBar.progress = progressBar.progress - 20
            } else {
              progressBar.progress = 0
            }
         }
         else -> {
            // Logging callback 2 adds the current batch size as the "result" parameter.
            Logging.logNamedEvent("BatchScanResultsOpen", ScannerLoggingCallback(activity, 2))

            // The ids are the values of the saved raw-value map, in that map's iteration order; an
            // empty batch sends an empty array.
            val barcodeIds = activity.scannerViewModel.getBarcodeIds()
            val intent = Intent(null, null, activity, BatchScanResultActivity::class.java)
            intent.putExtra("BARCODE_IDS_RESULT", barcodeIds.toLongArray())
            activity.startActivity(intent)
         }
      }
   }
}
