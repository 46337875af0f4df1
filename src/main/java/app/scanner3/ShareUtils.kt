package app.scanner3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Sharing helpers of the lists and screens: the clipboard. */
object ShareUtils {

    /** Puts [text] on the clipboard as plain text. */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("Code", text))
    }
}
