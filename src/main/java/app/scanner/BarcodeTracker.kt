/*
 * Decides which barcodes from one analysed frame count as detected. In batch mode the whole list
 * goes to processBarcodes. Otherwise the barcode nearest the view centre is picked. A QR code must
 * keep the same raw value, tracked in scanner.state, for over 150 ms before onBarcodeDetected
 * fires; other formats are reported at once.
 */
package app.scanner

import android.graphics.Matrix
import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

@JvmName(name = "trackBarcodes")
internal suspend fun CoroutineScope.trackBarcodes(
    barcodes: List<Barcode>,
    scanner: ScannerViewModel,
    drawMatrix: Matrix,
    viewBounds: Rect,
) {
    // Returning here on an empty frame leaves the QR hold state and scanCount untouched.
    if (barcodes.isEmpty()) return

    if (scanner.batchScanSetting) {
        scanner.processBarcodes(barcodes)
    } else {
        // Distance of the mapped barcode centre from the centre of the view
        val distanceCalculation =
            { barcode: Barcode ->
                val previewBounds = scanner.previewBounds
                val bounds = barcode.boundingBox
                if (bounds == null) previewBounds.setEmpty() else previewBounds.set(bounds)
                drawMatrix.mapRect(previewBounds)
                abs(previewBounds.centerX() - viewBounds.centerX()) +
                    abs(previewBounds.centerY() - viewBounds.centerY())
            }
        // With several barcodes, drawMatrix maps each bounding box into view coordinates, and the
        // box is scored by the sum of its horizontal and vertical centre offsets. For example, a
        // centre at (300, 500) against a view centre of (540, 960) scores 240 + 460 = 700; the
        // lowest score wins. A barcode with no box is scored from an empty rect, and previewBounds
        // is one scratch rect reused for every barcode.
        val barcode =
            when {
                barcodes.size == 1 -> barcodes.first()
                else -> barcodes.minByOrNull(distanceCalculation)
            }
        if (barcode != null) {
            // Any picked barcode resets the miss counter.
            scanner.scanCount = 0
            // Only QR codes go through the hold check; every other format is reported on the first
            // frame in which it is picked.
            if (barcode.format == Barcode.FORMAT_QR_CODE) {
                when (scanner.state) {
                    // The first sighting of a QR code starts a hold, storing its value and start
                    // time on the RUNNING state.
                    ScanState.STOPPED -> {
                        scanner.state = ScanState.RUNNING
                        scanner.state.code = barcode.rawValue ?: ""
                        scanner.state.startTime = System.currentTimeMillis()
                    }
                    ScanState.RUNNING ->
                        if (barcode.rawValue == scanner.state.code) {
                            // The same QR value is reported only after more than 150 ms of
                            // holding. If the hold started at t=1000, a frame at t=1100 is ignored
                            // and one at t=1151 fires. This function does not leave RUNNING here,
                            // so each later matching frame fires again.
                            if (System.currentTimeMillis() - scanner.state.startTime > 150) {
                                scanner.onBarcodeDetected(barcode)
                            }
                        } else {
                            // A different QR value cancels the hold instead of restarting it, so
                            // the new code begins timing on the following frame.
                            scanner.state = ScanState.STOPPED
                            scanner.scanCount = 0
                        }
                }
            } else scanner.onBarcodeDetected(barcode)
        } else if (scanner.state == ScanState.RUNNING && ++scanner.scanCount > 2) {
            scanner.state = ScanState.STOPPED
            scanner.scanCount = 0
        }
    }
}
