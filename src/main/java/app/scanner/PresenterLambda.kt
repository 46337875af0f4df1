package app.scanner

import app.dispatch2.BarcodeScannerHolder
import app.scanner4.CameraScanner
import app.scanner4.CameraUseCases
import app.scanner4.PreviewThrottler

// 0 clears the frame analyzer, 1 builds the use cases for the view port, any other id wraps the preview view
class PresenterLambda(
    private val presenter: CameraScanner,
    private val id: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (id) {
            0 -> {
                // The cast throws ClassCastException unless focusHolder holds a
                // BarcodeScannerHolder.
                val holderValue = presenter.focusHolder.value
                (holderValue as BarcodeScannerHolder).cameraFrameAnalyzer = null
                Unit
            }
            1 -> {
                // Throws NullPointerException while the preview view still has no view port.
                val viewPort = presenter.previewView.viewPort!!
                CameraUseCases(viewPort)
            }
            else -> {
                val viewFinder = presenter.previewView
                PreviewThrottler(viewFinder)
            }
        }
    }
}
