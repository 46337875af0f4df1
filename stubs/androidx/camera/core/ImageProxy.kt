// Stand-in for CameraX's ImageProxy (no camera device here): one frame of the stand-in camera.
package androidx.camera.core

import android.graphics.Rect
import android.media.Image

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val format: Int
    val cropRect: Rect
    val imageInfo: ImageInfo
    val image: Image?

    override fun close()
}
