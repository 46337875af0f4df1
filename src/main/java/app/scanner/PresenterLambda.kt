package app.scanner

import app.scanner4.CameraScanner
import app.scanner4.CameraUseCases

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
                presenter.focusHolder.resultListener = null
                Unit
            }
            1 -> {
                // Throws NullPointerException while the preview view still has no view port.
                val viewPort = presenter.previewView.viewPort!!
                CameraUseCases(viewPort)
            }
            else -> {
                // The preview throttler is not in the build (its delayed action does not exist); the
                // preview view itself is handed out.
                presenter.previewView
            }
        }
    }
}
