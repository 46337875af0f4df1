/*
 * Shares the selected barcodes as one plain-text message through a chooser, then clears the
 * loading flag.
 */
package app.barcode.share

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import barcode.Barcode as Barcode2
import format.getShareText
import kotlinx.coroutines.flow.first
import util.buildShareFooter
import util.createShareChooser

class ShareBarcodeTextAction(
    private val viewModel: BarcodeShareViewModel,
    private val context: FragmentActivity
) {
    suspend fun run() {
        val sb = StringBuilder()
        val barcodeList = viewModel.combinedState.first() as Iterable<Barcode2>
        for (barcode in barcodeList) {
            sb.append(getShareText(context, barcode) + "\n\n")
        }
        // Each entry ends with a blank line and trim removes the last one, so two barcodes give A,
        // a blank line, then B. The footer follows after a single newline.
        val text = sb.toString().trim()
        val intent = Intent().apply {
            action = "android.intent.action.SEND"
            putExtra("android.intent.extra.TEXT", text + "\n" + buildShareFooter(context))
            type = "text/plain"
        }
        context.startActivity(createShareChooser(intent))
        viewModel.setLoading(false)
    }
}
