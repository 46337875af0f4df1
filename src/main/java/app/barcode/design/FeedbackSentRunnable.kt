/*
 * Logs that the feedback-sent message is shown, then opens a message dialog with an OK button on
 * the fragment's activity. requireActivity throws if the fragment is not attached.
 */
package app.barcode.design

import app.history.SelectorFunction
import com.zenrolio.barcodeplus.R
import app.logging.Logging
import dialogs.MessageDialog

class FeedbackSentRunnable(private val fragment: QrCodeDesignFragment) : Runnable {

    override fun run() {
        Logging.logNamedEvent("CustomLogoFeedbackWasSentShow", SelectorFunction(11))
        val highlight = fragment.requireActivity()
        MessageDialog(
            highlight,
            messageResId = R.string.sharing_feedback_sent,
            positiveTextRes = android.R.string.ok,
        ).show()
    }
}
