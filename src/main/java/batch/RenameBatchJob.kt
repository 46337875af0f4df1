package batch

import app.barcode.menu.BarcodeMenuViewModel
import barcode.Barcode
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import dialogs.TitleInputDialog
import kotlinx.coroutines.CoroutineScope

/**
 * The batch results' rename, as RenameCodeSuspend is the list's: an empty or invalid name shows its
 * error in the dialog, which stays open; a valid one renames the code and dismisses the dialog.
 */
class RenameBatchJob(
    private val fragment: BatchScanResultFragment,
    private val text: String,
    private val code: Barcode,
    private val dialog: TitleInputDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val errorRes = when {
            text.length == 0 -> 2131886358
            !BarcodeMenuViewModel.isValidFileName(text) -> 2131886359
            else -> -1
        }
        if (errorRes != -1) {
            dialog.showTitleError(errorRes)
        } else {
            fragment.sharedViewModel.renameBarcode(code, text)
            dialog.dialog.value.dismiss()
        }
    }
}
