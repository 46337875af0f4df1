// Stand-in camera device behind the CameraX stand-ins (there is no camera here). While bound it takes a
// frame from an image file about ten times a second (the file is read again each time, so it may be
// replaced), shows it on the Preview's surface provider and hands it, as a YUV_420_888 image, to the
// ImageAnalysis analyzer on the analyzer's executor; like KEEP_ONLY_LATEST, no new frame is handed
// over until the analyzer has closed the last one. The file is StandInCamera.imageFile, by default
// the path in the system property "standin.camera.image".
package standin.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class StandInCamera(private val useCases: List<UseCase>) : Camera {
    private val running = AtomicBoolean(false)
    private val frameOpen = AtomicBoolean(false)
    private var thread: Thread? = null

    private val torch = MutableLiveData(TorchState.OFF)
    private val zoom = MutableLiveData<ZoomState>(Zoom(0f))

    private class Zoom(override val linearZoom: Float) : ZoomState {
        // Maps linearZoom straight onto a fixed 1x to 8x ratio, so 0.5 gives 4.5x; CameraX takes
        // the range from the device and spaces the ratios so that the crop width, not the ratio,
        // changes linearly.
        override val zoomRatio: Float get() = 1f + linearZoom * 7f
    }

    override val cameraControl = object : CameraControl {
        override fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
            torchOn = torch
            // The state is set before the request completes, as the camera reports it.
            publish(this@StandInCamera.torch, if (torch) TorchState.ON else TorchState.OFF)
            // Always succeeds at once; CameraX instead fails the future when the camera has no
            // flash unit.
            return Futures.immediateFuture(null)
        }

        override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void?> {
            if (linearZoom !in 0f..1f) return Futures.immediateFailedFuture(IllegalArgumentException("Requested linearZoom $linearZoom is not within valid range [0..1]"))
            publish(zoom, Zoom(linearZoom))
            return Futures.immediateFuture(null)
        }
    }

    private fun <T> publish(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }

    /** The torch as last requested, readable off the main thread. */
    @Volatile
    var torchOn = false
        private set

    override val cameraInfo = object : CameraInfo {
        override val torchState: LiveData<Int> get() = torch
        override val zoomState: LiveData<ZoomState> get() = zoom
    }

    fun start() {
        if (!running.compareAndSet(false, true)) return
        thread = Thread({
            while (running.get()) {
                deliverFrame()
                try {
                    Thread.sleep(FRAME_INTERVAL_MS)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }, "stand-in-camera").apply { isDaemon = true; start() }
    }

    fun stop() {
        running.set(false)
        thread?.interrupt()
        thread = null
    }

    private fun deliverFrame() {
        val file = imageFile ?: return
        if (!file.isFile) return
        val bytes = file.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        useCases.filterIsInstance<Preview>().forEach { it.surfaceProvider?.onFrame(bitmap) }
        for (analysis in useCases.filterIsInstance<ImageAnalysis>()) {
            val analyzer = analysis.analyzer ?: continue
            val executor = analysis.executor ?: continue
            if (!frameOpen.compareAndSet(false, true)) continue
            val proxy = YuvImageProxy(bitmap) { frameOpen.set(false) }
            executor.execute { analyzer.analyze(proxy) }
        }
    }

    /** One frame as planar YUV 4:2:0 (BT.601), cut to even sides. */
    private class YuvImageProxy(bitmap: Bitmap, private val onClose: () -> Unit) : ImageProxy {
        private val closed = AtomicBoolean(false)
        override val width = bitmap.width and 1.inv()
        override val height = bitmap.height and 1.inv()
        override val format = ImageFormat.YUV_420_888
        override val cropRect = Rect(0, 0, width, height)
        override val imageInfo = object : ImageInfo {
            // Always 0 here, whereas a real camera reports how far the frame must be turned to
            // stand upright for the target rotation.
            override val rotationDegrees = 0
            override val timestamp = System.nanoTime()
        }
        override val image: Image = YuvImage(bitmap, width, height)

        override fun close() {
            if (closed.compareAndSet(false, true)) onClose()
        }
    }

    private class YuvImage(bitmap: Bitmap, private val w: Int, private val h: Int) : Image() {
        private val planes: Array<Plane>
        private val time = System.nanoTime()

        init {
            val argb = IntArray(w * h)
            bitmap.getPixels(argb, 0, bitmap.width, 0, 0, w, h)
            val y = ByteArray(w * h)
            val u = ByteArray(w * h / 4)
            val v = ByteArray(w * h / 4)
            for (row in 0 until h) {
                for (col in 0 until w) {
                    val c = argb[row * w + col]
                    val r = c shr 16 and 0xff
                    val g = c shr 8 and 0xff
                    val b = c and 0xff
                    y[row * w + col] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).coerceIn(0, 255).toByte()
                    if (row % 2 == 0 && col % 2 == 0) {
                        val i = row / 2 * (w / 2) + col / 2
                        u[i] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).coerceIn(0, 255).toByte()
                        v[i] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).coerceIn(0, 255).toByte()
                    }
                }
            }
            planes = arrayOf(YuvPlane(y, w), YuvPlane(u, w / 2), YuvPlane(v, w / 2))
        }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = time
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = planes
        override fun close() = Unit
    }

    private class YuvPlane(bytes: ByteArray, private val stride: Int) : Image.Plane() {
        private val buffer = ByteBuffer.wrap(bytes)
        override fun getRowStride() = stride
        /**
         * Every plane, the chroma planes included, has pixel stride 1; on a real device the U and
         * V planes of YUV_420_888 may have pixel stride 2.
         */
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer
    }

    companion object {
        const val FRAME_INTERVAL_MS = 100L

        /** The image file the stand-in camera films. */
        @JvmStatic
        @Volatile
        var imageFile: File? = System.getProperty("standin.camera.image")?.let(::File)
    }
}
