/*
 * For each camera provider it collects, this clears earlier bindings, binds the back camera's
 * preview and analysis as one group sharing the scanner's view port, stores the camera on the
 * scanner, attaches the preview surface, runs onBound and passes the provider downstream.
 */
package app.scanner4

import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import kotlinx.coroutines.flow.FlowCollector

internal class CameraBinder(

    private val downstream: FlowCollector<ProcessCameraProvider>,
    private val scanner: CameraScanner,
    private val onBound: () -> Unit,

) : FlowCollector<ProcessCameraProvider>
{
    override suspend fun emit(value: ProcessCameraProvider)
    {
        val provider = value

        provider.unbindAll()

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        val useCases = scanner.useCases
        val useCaseGroup = UseCaseGroup.Builder()
            .setViewPort(useCases.viewPort)
            .addUseCase(useCases.preview)
            .addUseCase(useCases.imageAnalysis)
            .build()
        provider.bindToLifecycle(
            scanner.lifecycleOwner,
            cameraSelector,
            useCaseGroup
        ).also { scanner.camera = it }

        scanner.useCases.preview.setSurfaceProvider(scanner.previewView.surfaceProvider)

        // Reached only when binding succeeded; a throw above skips both onBound and the downstream
        // emit.
        onBound()

        downstream.emit(provider)
    }
}
