package ui.result

import app.barcode.menu.DispatchingFunction2
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import dialogs.MessageDialog

class ResultDialogShower(val activity: ResultActivity) :
    suspend (Unit) -> Unit {
    /**
     * The Unit argument is ignored. Cancelling the dialog dispatches through DispatchingFunction2
     * with code 25.
     */
    override suspend fun invoke(unit: Unit) {
        MessageDialog(
            activity,
            titleRes = 2131886873,
            messageRes = 2131886850
        ).apply { onCancelCallback = DispatchingFunction2(activity, 25) }.show()
    }
}
