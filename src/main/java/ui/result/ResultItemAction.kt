/*
 * Runs one of three actions on a single barcode from the result screen, chosen by actionId. Action
 * 0 copies the barcode text, action 1 opens an action sheet, and any other id shares the text as
 * plain text. Copying and text sharing each log a click whose name depends on whether the screen
 * came from scanning or from history.
 */
package ui.result

import android.content.Intent
import analytics.firebaseLog
import com.zenrolio.barcodeplus.R
import app.sheet.ActionSheet
import barcode.Barcode
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import app.display.BarcodeDisplays
import app.text2.ViewUtils2 as BarcodeChecks
import util.createShareChooser

class ResultItemAction(
    private val activity: ResultActivity,
    private val item: Barcode,
    private val actionId: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
        0 -> {
            activity.copyToClipboard(BarcodeDisplays.text(activity, item))
            firebaseLog(if (activity.isScanning) "ResultCopyClick" else "HistoryResultCopyClick", item)
            Unit
        }
        1 -> {
            // The check decides whether the sheet shows all of its actions or only some.
            val showSecond = BarcodeChecks.isSupported(item)
            val sheet = ActionSheet(activity, isAll = showSecond)
            // The sheet's first action shares the image through ResultFunction id 5. The second
            // action re-enters this class with id 2, which reaches the text-share branch.
            sheet.firstAction = ResultFunction(activity, 5)
            sheet.secondAction = ResultItemAction(activity, item, 2)
            sheet.show()
            Unit
        }
        else -> {
            // Every id other than 0 and 1 lands in this branch, so the share text is the barcode's
            // display text, a line break and the localized footer.
            val text = BarcodeDisplays.text(activity, item)
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.putExtra(
                "android.intent.extra.TEXT",
                text + "\n" + activity.getString(R.string.result_share_footer) + " https://links.example/app",
            )
            intent.type = "text/plain"
            // Wrapping the send intent in a chooser lets the user pick the target app each time.
            activity.startActivity(createShareChooser(intent))
            firebaseLog(if (activity.isScanning) "ResultShareClick" else "HistoryResultShareClick", item)
            Unit
        }
        }
    }
}
