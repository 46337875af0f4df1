/*
 * Checks a title typed into the rename dialog: empty and rejected titles each get their own error,
 * and a valid one renames the barcode and closes the dialog.
 */
package app.barcode.share

import barcode.Barcode2
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import dialogs.TitleInputDialog

suspend fun BatchScanResultFragment.onSaveName(
    barcodeTitle: String,
    barcodeItem: Barcode2,
    dialogHolder: TitleInputDialog
) {
    val errorResId: Int
    errorResId = if (barcodeTitle.length > 0 && this.sharedViewModel.isValidName(
            barcodeTitle)
    ) {
        -1
    } else if (barcodeTitle.length > 0) {
        R.string.barcodeIncorrectSymbolsError
    } else {
        R.string.barcodeSymbolsError
    }
    // -1 marks a valid title; any other value is an error string shown while the dialog stays
    // open.
    if (errorResId != -1) {
        dialogHolder.showTitleError(errorResId)
        return
    }
    this.sharedViewModel.renameBarcode(barcodeItem, barcodeTitle)
    dialogHolder.dialog.dismiss()
}
