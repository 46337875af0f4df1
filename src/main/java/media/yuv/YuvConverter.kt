package media.yuv

import android.media.Image
import java.io.ByteArrayOutputStream
import java.io.Closeable

/**
 * Converts YUV image frames to NV21.
 */
class YuvConverter : Closeable {

    /**
     * Reused across frames and reallocated only when the frame size changes, so each conversion
     * overwrites the previous result.
     */
    var nv21Buffer = ByteArray(1)
    val output = ByteArrayOutputStream()

    /**
     * Copies the pixels of one plane into [bytes], starting at [bytesOffset] and advancing by [bytesStep]
     */
    @Suppress("NAME_SHADOWING")
    private fun copyPlane(plane: Image.Plane, width: Int, height: Int, bytes: ByteArray, bytesOffset: Int, bytesStep: Int) {
        val buffer = plane.buffer
        buffer.rewind()

        val totalBytes = buffer.limit()
        // Rows rounded up, as the last row may be shorter than rowStride; an empty plane copies
        // nothing.
        val rows = ((totalBytes + plane.rowStride - 1) / plane.rowStride)
            .takeIf { it != 0 } ?: return

        // Y plane gives width; a half-height chroma plane gives half, e.g. 640 / (480 / 240) =
        // 320.
        val cols = width / (height / rows)

        var bytesOffset = bytesOffset
        var bufferOffset = 0

        repeat(rows) {
            var bufferStarts = bufferOffset

            repeat(cols) {
                bytes[bytesOffset] = buffer[bufferStarts]
                bytesOffset += bytesStep
                bufferStarts += plane.pixelStride
            }

            bufferOffset += plane.rowStride
        }
    }

    /**
     * Convert a single image to NV21 format
     */
    fun convertToNv21(image: Image) {

        val pixelCount = image.width * image.height
        // Full Y plane plus one V and one U byte per 2x2 block, e.g. 640x480: 307200 + 153600 =
        // 460800 bytes.
        val nv21Size = pixelCount / 4 * 2 + pixelCount
        if (nv21Size != nv21Buffer.size) {
            nv21Buffer = ByteArray(nv21Size)
        }

        // (a) Extract and copy channels U and V from and image;
        // Determine if the image data is actually in UV order
        val uPlaneBuffer = image.planes[1].buffer
        val vPlaneBuffer = image.planes[2].buffer

        // Comparing V from its second byte with U minus its last byte tests whether both planes
        // hold the same interleaved VU bytes, so chroma can be copied in bulk.
        vPlaneBuffer.position(vPlaneBuffer.position() + 1)
        uPlaneBuffer.limit(uPlaneBuffer.limit() - 1)

        val vHasRemaining = vPlaneBuffer.remaining()
        // Expected V length after the one-byte shift, e.g. 640x480: 153600 - 2 = 153598.
        val uDoesntHasRemaining = pixelCount * 2 / 4 - 2

        val imageUvInUVOrder = vHasRemaining == uDoesntHasRemaining && vPlaneBuffer.compareTo(uPlaneBuffer) == 0

        // Restore position and limit so the copies below read each plane in full.
        vPlaneBuffer.position(vPlaneBuffer.position() - 1)
        uPlaneBuffer.limit(uPlaneBuffer.limit() + 1)

        if (imageUvInUVOrder) {
            // Get ByteBuffer of Y channel from the image
            image.planes[0].buffer.get(nv21Buffer, 0, pixelCount)
            val uBuffer = image.planes[1].buffer

            // Load V channel and then U channels in order to interleave (U and V) planes
            image.planes[2].buffer.get(nv21Buffer, pixelCount, 1)
            uBuffer[nv21Buffer, pixelCount + 1, pixelCount * 2 / 4 - 1]
        } else {
            //(a) We can't use buffers directly, so must copy data by bytes.
            copyPlane(image.planes[0], image.width, image.height, nv21Buffer, 0, 1)
            // U goes to odd offsets and V to even ones, giving NV21's V-first order.
            copyPlane(image.planes[1], image.width, image.height, nv21Buffer, pixelCount + 1, 2)
            copyPlane(image.planes[2], image.width, image.height, nv21Buffer, pixelCount, 2)
        }
    }

    override fun close() {
        // Only the stream is closed; nv21Buffer is left as it is.
        output.close()
    }
}
