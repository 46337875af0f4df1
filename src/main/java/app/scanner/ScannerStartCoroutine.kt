/*
 * Installs scope-bound DesignScreenCallbacks as the camera frame analyzer of the presenter's focus
 * holder, then waits, with PresenterLambda id 0 as the cleanup.
 */
package app.scanner

import aa.M_2
import app.barcode.design.DesignScreenCallbacks
import app.dispatch2.BarcodeScannerHolder
import app.scanner4.CameraScanner
import ca.B_2

suspend fun scannerStartCoroutine(
    coroutineScope: B_2,
    presenter: CameraScanner
) {
    val holder = presenter.focusHolder.value

    // Throws ClassCastException unless the holder is a BarcodeScannerHolder.
    val holder2 = holder as BarcodeScannerHolder
    val callbacks = DesignScreenCallbacks(coroutineScope, 2)
    holder2.cameraFrameAnalyzer = callbacks

    // Suspends until the scope closes, then clears the analyzer again
    M_2.e(
        coroutineScope,
        PresenterLambda(presenter, 0)
    )
}
