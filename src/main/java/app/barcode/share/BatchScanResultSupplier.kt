/*
 * Builds the batch scan result screen's collaborators and starts its background jobs, with
 * actionId choosing which. The options are an error dialog, a save button insets controller, a
 * selection tracker for the list, the list adapter, or an export and two share jobs on the view
 * model's scope. Results are returned as Any, so each caller must cast to the type its branch
 * returns.
 */
package app.barcode.share

import androidx.lifecycle.viewModelScope
import a3.SelectionTracker
import a3.StorageStrategy
import app.adapter.ListObserverCallbacks
import app.barcode.history.FeatureFilter
import app.barcode.history.RecyclerViewItemDetailsLookup
import app.barcode.history.RecyclerViewItemKeyProvider
import app.history.ItemListAdapter
import app.ui.DialogFactory
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import kotlinx.coroutines.launch

class BatchScanResultSupplier(
    val fragment: BatchScanResultFragment,
    val actionId: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                val activity = fragment.requireActivity()
                return DialogFactory.createErrorDialog(activity)
            }
            1 -> {
                val saveButton = fragment.binding.saveButton
                val batchScanList = fragment.binding.batchScanList
                return SaveButtonInsetsController(saveButton, batchScanList)
            }
            2 -> {
                val recyclerView = fragment.binding.batchScanList
                val keyProvider = RecyclerViewItemKeyProvider(fragment.binding.batchScanList)
                val detailsLookup = RecyclerViewItemDetailsLookup(fragment.binding.batchScanList)
                // The id string names this tracker's saved state, and long storage means the key
                // provider must supply Long keys.
                val builder = SelectionTracker.Builder(
                    "barcodeBatchScanResultSelection",
                    recyclerView,
                    keyProvider,
                    detailsLookup,
                    StorageStrategy.createLongStorage(),
                )
                // The predicate decides which items may become selected.
                builder.withSelectionPredicate(FeatureFilter(null))
                val selectionTracker = builder.build()
                // SelectionListener is notified each time the selection changes.
                selectionTracker.addObserver(SelectionListener(fragment))
                return selectionTracker
            }
            3 -> {
                val menuViewModel = fragment.sharedViewModel
                // The adapter gets a no-op, the fragment's barcode click listener and the shared
                // view model's showMenu, in that order.
                val itemListAdapter = ItemListAdapter(
                    {},
                    fragment.barcodeClickListener,
                    menuViewModel::showMenu,
                )
                // Only the fifth callback, a BatchResultMenuHandler with action 2, does any work;
                // the others are no-ops.
                itemListAdapter.registerAdapterDataObserver(
                    ListObserverCallbacks(
                        {},
                        { _, _ -> },
                        null,
                        { _, _ -> },
                        BatchResultMenuHandler(fragment, 2),
                        { _, _, _ -> },
                    )
                )
                return itemListAdapter
            }
            4 -> {
                val viewModel = fragment.viewModel
                // This is launched on the view model's scope, so the export is not tied to the
                // fragment's view.
                viewModel.viewModelScope.launch { BarcodeBatchExporter(viewModel).export() }
                return Unit
            }
            5 -> {
                val viewModel = fragment.viewModel
                val activity = fragment.requireActivity()
                viewModel.viewModelScope.launch { ShareBarcodeFilesAction(viewModel, activity).run() }
                return Unit
            }
            else -> {
                val viewModel = fragment.viewModel
                val activity = fragment.requireActivity()
                viewModel.viewModelScope.launch { ShareBarcodeTextAction(viewModel, activity).run() }
                return Unit
            }
        }
    }
}
