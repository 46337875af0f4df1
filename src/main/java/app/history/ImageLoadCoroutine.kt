package app.history

import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import barcode.Barcode
import storage.BarcodeImageStore

/** Loads the stored barcode image off the main thread and shows it if loading succeeded. */
class ImageLoadCoroutine (
    private val fileStore: BarcodeImageStore,
    private val barcode: Barcode,
    private val imageView: AppCompatImageView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reading and decoding run on the IO dispatcher. setImageBitmap runs after withContext
        // returns, on the caller's dispatcher. On failure the view keeps what it showed.
        val async = withContext(Dispatchers.IO, BitmapLoadCoroutine(fileStore, barcode))
        async.onSuccess { imageView.setImageBitmap(it) }
    }
}
