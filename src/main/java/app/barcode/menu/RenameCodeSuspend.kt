/*
 * Validates a new name for a code, then either shows an error in the title dialog or renames the
 * code through the fragment's view model and closes the dialog.
 */
package app.barcode.menu

import barcode.Barcode
import dialogs.TitleInputDialog
import kotlinx.coroutines.CoroutineScope

class RenameCodeSuspend(
    private val fragment: BarcodeListFragment,
    private val text: String,
    private val code: Barcode,
    private val dialog: TitleInputDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Error message resource for an empty or invalid name, -1 when the name is valid.
        val errorRes = when {
            text.length == 0 -> 2131886358
            !BarcodeMenuViewModel.isValidFileName(text) -> 2131886359
            else -> -1
        }
        if (errorRes != -1) {
            dialog.showTitleError(errorRes)
        } else {
            val barcodeMenuViewModel = fragment.viewModel
            barcodeMenuViewModel.renameBarcode(code, text)
            // On error the dialog stays open so the name can be corrected; it is dismissed only
            // after the rename call.
            dialog.dialog.value.dismiss()
        }
    }
}
