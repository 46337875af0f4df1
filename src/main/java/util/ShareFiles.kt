package util

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import app.main.AdsState
import com.zenrolio.barcodeplus.R
import java.io.File
import java.io.FileOutputStream

/** The lines under shared text: the app's title and its link, as BarcodeActionSupplier writes them. */
fun buildShareFooter(context: Context): String =
    "\n" + context.getString(R.string.trends_link_scanner_title) + " https://qr-scanner.example"

/**
 * The system share sheet for the intent. The user asked for it, so it carries the flag that lets
 * it through the app's gate on starting other apps (AdsState).
 */
fun createShareChooser(intent: Intent): Intent =
    Intent.createChooser(intent, null).putExtra(AdsState.EXTRA_ALLOW_START_ACTIVITY, true)

/**
 * Writes the bitmap as a JPEG file of that name in dir and returns its path, or an empty string
 * when it could not be written.
 */
fun saveBitmapAsJpeg(bitmap: Bitmap, dir: File, fileName: String): String = try {
    val file = File(dir, fileName)
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    file.path
} catch (e: Exception) {
    ""
}

/**
 * Opens the share sheet for the image files, given to the receiving app as content URIs of the
 * app's file provider; names are the codes' names, sent as the text that goes with the images.
 */
fun shareImages(activity: Activity, vararg files: File, names: List<String>) {
    val uris = files.map { FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", it) }
    val intent = Intent(if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE).apply {
        type = "image/jpeg"
        if (uris.size == 1) putExtra(Intent.EXTRA_STREAM, uris[0]) else putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uris))
        putExtra(Intent.EXTRA_TEXT, names.joinToString("\n"))
        clipData = ClipData.newRawUri(null, uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    activity.startActivity(createShareChooser(intent))
}
