/*
 * Saves a bitmap under a name with a saver chosen by the device's Android version.
 */
package app.gallery

import android.content.Context
import android.graphics.Bitmap
import android.os.Build

class ImageSaver(@JvmField val context: Context) {
    suspend fun saveImage(bitmap: Bitmap, name: String): Boolean {
        val saver: BitmapSaver =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                MediaStoreSaver()
            else
                LegacyFileSaver()
        // Any exception thrown by save turns into false, so callers only ever see true or false.
        return kotlin.runCatching { saver.save(context, bitmap, name) }.getOrDefault(false)
    }
}
