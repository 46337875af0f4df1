/*
 * Saves the current batch results once through the shared view model, logging only for multi-item
 * saves, then clears the selection.
 */
package app.barcode.share

import app.logging.Logging
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import kotlinx.coroutines.flow.first

suspend fun BatchScanResultFragment.onListSaveClick() {
    val items = this.viewModel.combinedState.first()
    if (items.size > 1) {
        Logging.logInfo("BatchScanResultsMultipleSaveClick")
    }
    this.sharedViewModel.saveBarcodes(items)
    this.clearSelection()
}
