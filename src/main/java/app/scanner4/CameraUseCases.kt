/*
 * Holds the preview and image analysis use cases that are bound together with this view port;
 * analysis keeps only the newest frame, with a queue depth of one.
 */
package app.scanner4

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.ViewPort
import java.io.Closeable

class CameraUseCases internal constructor(internal val viewPort: ViewPort) : Closeable
{
    internal val preview: Preview = Preview.Builder().build()
    internal val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .setImageQueueDepth(1)
        .build()

    override fun close()
    {
        imageAnalysis.clearAnalyzer()
    }
}
