/*
 * Puts two unrelated two-argument calls behind one untyped Function2. When symbolsCount is 0 it
 * forwards a barcode and continuation to the scanner activity's single-code handler. Otherwise it
 * forwards a camera frame and its metadata to the analyzer. Arguments are cast, so the wrong types
 * throw ClassCastException.
 */
package app.scanner

import app.frame.CameraFrame
import app.metadata.FrameMetadata
import app.ui2.BarcodeAnalyzer
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import com.google.mlkit.vision.barcode.common.Barcode
import kotlin.coroutines.Continuation

class BarcodeScanReference(
    private val symbolsCount: Int,
    private val receiver: Any
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (symbolsCount) {
            0 -> {
                ScannerActivity.onSingleCodeScanned2(receiver as ScannerActivity, p1 as Barcode, p2 as Continuation<Unit>)
            }
            else -> {
                receiver as BarcodeAnalyzer
                BarcodeAnalyzer.analyze(receiver, p1 as CameraFrame, p2 as FrameMetadata)
            }
        }
    }
}
