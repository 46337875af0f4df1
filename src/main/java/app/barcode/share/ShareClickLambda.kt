/*
 * Shows a share action sheet for the batch results, read once from the combined state, logging
 * single versus multiple shares and passing the item count plus whether all or none of the items
 * are supported.
 */
package app.barcode.share

import app.logging.Logging
import app.sheet.ActionSheet
import app.text2.ViewUtils2
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import kotlinx.coroutines.flow.first

suspend fun BatchScanResultFragment.onShareClick() {
    val items = this.viewModel.combinedState.first()
    if (items.size == 1) {
        Logging.logInfo("BatchScanResultsCodeShareClick")
    } else {
        Logging.logInfo("BatchScanResultsMultipleShareClick")
    }
    val sheet = ActionSheet(
        this.requireContext(),
        items.size,
        items.all { ViewUtils2.isSupported(it) },
        items.none { ViewUtils2.isSupported(it) })
    sheet.firstAction = BatchScanResultSupplier(this, 5)
    sheet.secondAction = BatchScanResultSupplier(this, 6)
    sheet.show()
}
