/*
 * Runs as the block passed to withContext. It opens the file named by
 * BarcodeImageStore.fileName(rawValue) from app-private storage, buffers it by 8192 bytes unless
 * it is already buffered, and decodes it to a Bitmap.
 */
package app.history

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import barcode.Barcode
import storage.BarcodeImageStore
import java.io.BufferedInputStream

/** Reads the stored image of a barcode, wrapping any failure in the result. */
class BitmapLoadCoroutine (
    private val fileStore: BarcodeImageStore,
    private val barcode: Barcode
) : suspend (CoroutineScope) -> Result<Bitmap?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Bitmap?> {
        val rawValue = barcode.rawValue
        val fileStore = this.fileStore
        return try {
            val stream = fileStore.context.openFileInput(BarcodeImageStore.fileName(rawValue))
            val cacheSize = 8192
            val buf = if (stream is BufferedInputStream) stream else BufferedInputStream(stream, cacheSize)
            // decodeStream returns null for data it cannot decode, so success may carry null; use
            // closes the stream in both cases.
            Result.success(buf.use { BitmapFactory.decodeStream(it) })
        } catch (th: Throwable) {
            Result.failure(th)
        }
    }
}
