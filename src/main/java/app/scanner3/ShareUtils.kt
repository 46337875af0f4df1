package app.scanner3

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Shares files of the app's cache through the system share sheet, as content URIs of its file provider. */
object ShareUtils {
    @JvmStatic
    fun shareFiles(activity: Activity, files: Array<File>, names: List<String>) {
        if (files.isEmpty()) return
        val uris = files.map { FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", it) }
        val intent = Intent(if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE).apply {
            type = "image/jpeg"
            if (uris.size == 1) putExtra(Intent.EXTRA_STREAM, uris[0]) else putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uris))
            if (names.isNotEmpty()) putExtra(Intent.EXTRA_TEXT, names.joinToString("\n"))
            clipData = ClipData.newRawUri(null, uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(TextUtils2.prepareShareIntent(intent))
    }
}
