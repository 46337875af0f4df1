/*
 * Shows the selected-items limit message in a dialog with an OK button over the fragment's
 * activity.
 */
package app.barcode.share

import app.barcode.menu.DispatchingFunction2
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import dialogs.MessageDialog

class ShowDialogCoroutine(
    private val fragment: BatchScanResultFragment,
) {

    fun invokeSuspend() {
        // Throws if the fragment is not attached, so call only while it is.
        val activity = fragment.requireActivity()

        val dialog = MessageDialog(
            context = activity,
            messageResId = R.string.selected_items_limit_dialog_title,
            positiveTextRes = R.string.ok,
        )

        dialog.onCancelCallback = DispatchingFunction2(activity, 25)

        dialog.show4()
    }
}
