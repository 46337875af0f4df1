/*
 * Puts a full-size camera preview into the given container and scans barcodes from the back camera
 * through CameraX. startScanning gets the camera provider, has CameraBinder bind preview and
 * analysis, then installs an analyzer that hands each frame to processImage on one background
 * thread. processImage maps the frame onto the preview, narrows it to the area stored by
 * setScanArea in focusHolder, and passes it to the holder's barcode scanner. Torch and zoom act on
 * the bound camera.
 */
package app.scanner4

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Size
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.barcode.menu.ResultCallbacks
import app.dispatch2.BarcodeScannerHolder
import app.dispatch2.CloseOnCompleteListener
import app.dispatch2.DependencyFactory
import app.scanner.PresenterLambda
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

class CameraScanner
(
    internal val context: Context,
    internal val lifecycleOwner: LifecycleOwner,

    cameraViewContainer: ViewGroup,

) : Closeable
{
    // Inserted at index 0, so it is drawn beneath the container's other children.
    internal val previewView: PreviewView = PreviewView(context).also {
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        cameraViewContainer.addView(it, 0)
    }
    // setTorch writes only the state the camera reports after a torch request completes.
    internal val torchEnabled = MutableStateFlow(false)
    val torchEnabledState = torchEnabled

    internal var cameraProvider: ProcessCameraProvider? = null
    // Set by CameraBinder after binding and cleared by close; while it is null, setTorch and
    // setZoomPercent do nothing.
    internal var camera: Camera? = null

    // Built on first access, which may happen inside close; the cast throws if the produced object
    // is not a CameraUseCases.
    internal val useCases: CameraUseCases by lazy { PresenterLambda(this, 1)() as CameraUseCases }
    internal val focusHolder: BarcodeScannerHolder by lazy(DependencyFactory(21) as () -> BarcodeScannerHolder)

    // With a single thread, frames are analysed one at a time, in order.
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    // The torch goes off first because setTorch needs camera, which is cleared last; clearing the
    // analyzer and unbinding stop further frames from reaching processImage.
    override fun close()
    {
        setTorch(false)

        focusHolder.close()
        useCases.close()

        cameraProvider?.unbindAll()

        camera = null
    }

    fun setTorch(enabled: Boolean)
    {
        val future = camera?.cameraControl?.enableTorch(enabled) ?: return

        // Waits for the request off the main thread, then publishes the state the camera reports
        // rather than the requested value; a failure is swallowed and torchEnabled keeps its old
        // value.
        channelFlow {
            future.await()
            send(Unit)
        }
            .map { camera?.cameraInfo?.torchState?.value == TorchState.ON }
            .flowOn(Dispatchers.Default)
            .catch { }
            .onEach { torchEnabled.value = it }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    // Emptying imageCropRect makes the next frame's crop size differ, so processImage recomputes
    // the focus crop. Example: a 1000×2000 preview with area (100, 500, 900, 1500) gives relative
    // bounds 0.1, 0.25, 0.9, 0.75.
    fun setScanArea(poiRect: Rect, previewSize: Size) =
        focusHolder.run {
            sourceRect.set(0f, 0f, previewSize.width * 1f, previewSize.height * 1f)
            previewRect.set(poiRect)
            imageCropRect.setEmpty()
        }

    fun setZoomPercent(percent: Int)
    {
        // Maps 0–100 onto CameraX's 0.0–1.0 linear zoom, so 50 becomes 0.5.
        camera?.cameraControl?.setLinearZoom(percent / 100.0f)
    }

    fun startScanning(onScanStarted: () -> Unit, onCodeScanned: (List<Barcode>, Matrix) -> Unit)
    {
        // The holder is prepared and given the callback before any frame can be analysed.
        focusHolder.prepare()
        focusHolder.resultListener = onCodeScanned
        // The chain ends with the lifecycle scope; flowOn moves only the provider lookup to IO,
        // while binding and analyzer setup stay on the scope's dispatcher.
        lifecycleOwner.lifecycleScope.launch {
            flow {
                // Runs again on each retry, so a failed bind looks up and stores the provider
                // anew.
                val provider = ProcessCameraProvider.getInstance(context).await()
                cameraProvider = provider
                emit(provider)
            }
                .flowOn(Dispatchers.IO)
                .transform { provider -> CameraBinder(this, this@CameraScanner, onScanStarted).emit(provider) }
                // Waits 300 ms before restarting; errors without a cause (no view port yet) are retried.
                .retry { error -> delay(300L); error.cause == null }
                .catch { }
                .collect { useCases.imageAnalysis.setAnalyzer(executor) { proxy -> processImage(this@CameraScanner, proxy) } }
        }
    }

    companion object ImageProcessing
    {
        // Called on the executor thread for each frame; every path either closes the proxy itself
        // or attaches listeners that close it, which CameraX needs before delivering the next
        // frame.
        @JvmStatic
        fun processImage(scanner: CameraScanner, imageProxy: ImageProxy)
        {
            val cropRect = imageProxy.cropRect
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees

            // maps the image crop corners onto the preview view, rotated one corner per 90 degrees
            val bridgeTo = Matrix()
            val imageCorners = floatArrayOf(
                cropRect.left.toFloat(), cropRect.top.toFloat(),
                cropRect.right.toFloat(), cropRect.top.toFloat(),
                cropRect.right.toFloat(), cropRect.bottom.toFloat(),
                cropRect.left.toFloat(), cropRect.bottom.toFloat(),
            )
            val previewView = scanner.previewView
            val viewCorners = floatArrayOf(
                0f, 0f,
                previewView.width.toFloat(), 0f,
                previewView.width.toFloat(), previewView.height.toFloat(),
                0f, previewView.height.toFloat(),
            )
            // At 90 degrees the image's top-left corner maps to the view's top-right (width, 0);
            // at 270 it maps to the bottom-left (0, height).
            val shift = rotationDegrees / 90 * 2
            val unshifted = viewCorners.clone()
            for (index in 0 until 8) viewCorners[index] = unshifted[(index + shift) % 8]
            // With four point pairs the matrix maps crop coordinates onto the preview; it is
            // handed to ResultCallbacks below.
            bridgeTo.setPolyToPoly(imageCorners, 0, viewCorners, 0, 4)

            val holder: BarcodeScannerHolder = scanner.focusHolder
            val imageCrop = imageProxy.cropRect
            val lastCrop = holder.imageCropRect
            val focusCrop = holder.focusCropRect

            // the focus crop is only recomputed when the image crop size changes
            if (imageCrop.width().toFloat() != lastCrop.width() || imageCrop.height().toFloat() != lastCrop.height())
            {
                lastCrop.set(imageCrop)

                val source = holder.sourceRect
                val poi = holder.previewRect
                val relative = holder.relativeCrop
                // Each bound is the scan area's distance from the source's left or top edge as a
                // fraction of the source size.
                relative.left = abs(poi.left - source.left) / source.width()
                relative.top = abs(poi.top - source.top) / source.height()
                relative.right = abs(poi.right - source.left) / source.width()
                relative.bottom = abs(poi.bottom - source.top) / source.height()

                // rotate the relative area from preview into image orientation
                val rotation = imageProxy.imageInfo.rotationDegrees
                if (rotation != 0)
                {
                    val left = relative.left
                    val top = relative.top
                    val right = relative.right
                    val bottom = relative.bottom
                    // Only 90, 180 and 270 change the bounds. Example: 0.1, 0.25, 0.9, 0.75 at 90
                    // degrees becomes 0.25, 0.1, 0.75, 0.9.
                    when (rotation % 360)
                    {
                        90 ->
                        {
                            relative.left = top
                            relative.top = 1 - right
                            relative.right = bottom
                            relative.bottom = 1 - left
                        }
                        180 ->
                        {
                            relative.left = 1 - right
                            relative.top = 1 - bottom
                            relative.right = 1 - left
                            relative.bottom = 1 - top
                        }
                        270 ->
                        {
                            relative.left = 1 - bottom
                            relative.top = left
                            relative.right = 1 - top
                            relative.bottom = right
                        }
                    }
                }

                focusCrop.set(imageCrop)
                // All four arguments are computed from the image crop before set runs. Example:
                // crop (0, 0, 640, 480) with fractions 0.25, 0.1, 0.75, 0.9 gives (160, 48, 480,
                // 432).
                focusCrop.set(
                    focusCrop.left + (focusCrop.width() * relative.left).toInt(),
                    focusCrop.top + (focusCrop.height() * relative.top).toInt(),
                    focusCrop.left + (focusCrop.width() * relative.right).toInt(),
                    focusCrop.top + (focusCrop.height() * relative.bottom).toInt()
                )
            }

            // crops the frame to the focus area as JPEG; null when the frame has no image or conversion fails
            val converter = holder.yuvConverter
            val jpeg: ByteArray? = run {
                runCatching {
                    // return@run leaves the whole block with null, so a missing image skips the
                    // conversion.
                    val mediaImage = imageProxy.image ?: return@run null
                    converter.convertToNv21(mediaImage)
                    val yuvImage = YuvImage(converter.nv21Buffer, ImageFormat.NV21, imageProxy.width, imageProxy.height, null)
                    val output = converter.output
                    // Clears bytes left from an earlier frame, so only this frame's JPEG is
                    // returned.
                    output.reset()
                    yuvImage.compressToJpeg(focusCrop, 100, output)
                    output.toByteArray()
                }.getOrNull()
            }

            // falls back to the whole frame when cropping was not possible
            val inputImage = jpeg?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?.let { InputImage.fromBitmap(it, imageProxy.imageInfo.rotationDegrees) }
                ?: imageProxy.image?.let { InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees) }
                ?: run { imageProxy.close(); return }

            // Without a barcode scanner the frame is closed at once; otherwise ResultCallbacks
            // gets the proxy, the holder and the matrix, and the other listeners close the proxy.
            holder.barcodeScanner?.let { barcodeScanner ->
                val onBarcodes = ResultCallbacks(imageProxy, holder, bridgeTo, 2)
                barcodeScanner.process(inputImage)
                    .addOnSuccessListener(onBarcodes)
                    .addOnCompleteListener(CloseOnCompleteListener(imageProxy))
                    .addOnFailureListener(CloseOnCompleteListener(imageProxy))
                    .addOnCanceledListener(CloseOnCompleteListener(imageProxy))
            } ?: imageProxy.close()
        }
    }
}
