/*
 * Shows a message dialog on the result activity with an OK button and fixed title and message
 * resource ids; cancelling it runs DispatchingFunction2 with the activity and 25.
 */
package ui.result

import com.zenrolio.barcodeplus.R
import app.barcode.menu.DispatchingFunction2
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import dialogs.MessageDialog

class ResultDialogShower(val activity: ResultActivity) :
    suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        MessageDialog(
            activity,
            titleResId = 2131886873,
            messageResId = 2131886850,
            positiveTextRes = R.string.ok
        ).apply { onCancelCallback = DispatchingFunction2(activity, 25) }.show()
    }
}
