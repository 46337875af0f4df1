/*
 * Scan event holding the bitmap of a newly scanned code.
 */
package app.scanner

import android.graphics.Bitmap

data class NewCodeScannedEvent(
    val bitmap: Bitmap
) : ScanEvent {
    override fun toString(): String {
        return "NewCodeScanned(bitmap=" + bitmap + ")"
    }
}
