package storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the picture of a product code where the history looks for it (BarcodeImageStore.fileName
 * of its raw value in the app's files folder).
 */
class BarcodeSaver(val context: Context) {

    /** Downloads [imageUrl] and stores it for [rawValue]; when it can't be had, the stored picture stays as it was. */
    suspend fun updateImage(rawValue: String, imageUrl: String) {
        val request = ImageRequest.Builder(context).data(imageUrl).allowHardware(false).build()
        val bitmap = ((context.imageLoader.execute(request) as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap ?: return
        withContext(Dispatchers.IO) {
            context.openFileOutput(BarcodeImageStore.fileName(rawValue), Context.MODE_PRIVATE).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }
}
