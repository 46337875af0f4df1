// Stand-in for ML Kit's InputImage (ML Kit cannot run here): holds the frame as a bitmap, or as the
// luminance (Y) plane of a camera image, for the ZXing-backed BarcodeScanner stand-in.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import android.net.Uri
import java.io.IOException

class InputImage private constructor(
    val bitmapInternal: Bitmap?,
    /** Y plane, row by row, [width] bytes a row; set for camera images. */
    val luminance: ByteArray?,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage =
            InputImage(bitmap, null, bitmap.width, bitmap.height, rotationDegrees)

        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val plane = image.planes[0]
            val buffer = plane.buffer.duplicate()
            buffer.rewind()
            val y = ByteArray(image.width * image.height)
            for (row in 0 until image.height) {
                for (col in 0 until image.width) {
                    y[row * image.width + col] = buffer.get(row * plane.rowStride + col * plane.pixelStride)
                }
            }
            return InputImage(null, y, image.width, image.height, rotationDegrees)
        }

        /** Throws IOException when the uri cannot be read as an image, as ML Kit does. */
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?: throw IOException("Cannot load image from $uri")
            return fromBitmap(bitmap, 0)
        }
    }
}
