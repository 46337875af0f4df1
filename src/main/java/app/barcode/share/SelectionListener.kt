/*
 * Mirrors the fragment's selection into its view model on each change: loading is on exactly while
 * something is selected, and barcodeListState takes the selected keys.
 */
package app.barcode.share

import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import kotlinx.coroutines.flow.update

class SelectionListener(
    private val fragment: BatchScanResultFragment,
) : a3.SelectionTracker.SelectionObserver<Long>() {

    override fun onSelectionChanged() {
        val viewModel = fragment.viewModel
        val selection = fragment.selectionController.getSelection()

        val selectionMode = selection.size() > 0
        // Calls setLoading only when the flag must flip.
        if (selectionMode && !viewModel.loadingState.value) {
            viewModel.setLoading(true)
        }
        if (!selectionMode && viewModel.loadingState.value) {
            viewModel.setLoading(false)
        }

        viewModel.barcodeListState.update { selection.toList() }
    }
}
