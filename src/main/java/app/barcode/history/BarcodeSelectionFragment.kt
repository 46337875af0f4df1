package app.barcode.history

import a3.SelectionTracker
import a3.StorageStrategy
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.menu.BarcodeListFragment
import app.barcode.screen.BarcodeListViewModel
import barcode.Barcode2
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class BarcodeSelectionFragment : BarcodeListFragment() {

    lateinit var selectionTracker: SelectionTracker<Long>
    lateinit var titleText: String
    lateinit var hintText: String
    lateinit var actionText: String
    lateinit var secondaryActionText: String

    val viewModel2: BarcodeListViewModel by activityViewModels()

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        // Keys are Long item ids, so the storage strategy must match that key type.
        selectionTracker = SelectionTracker.Builder(
            "barcodeSelection",
            binding.list,
            RecyclerViewItemKeyProvider(binding.list),
            RecyclerViewItemDetailsLookup(binding.list),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(BarcodeSelectionPredicate(this)).build()
        // The adapter and the observer below share this one tracker instance.
        adapter.selectionTracker = selectionTracker
        selectionTracker.addObserver(SelectionAction(this, SelectionAction.TRACKER_CHANGED))
        titleText = getString(R.string.history_delete_title)
        hintText = getString(R.string.delete_message)
        actionText = getString(menuResId)
        // spanCount is read as a string resource id supplied by the subclass.
        secondaryActionText = getString(spanCount)
        // The empty view is animated with the inverse of the delete-enabled flag.
        viewModel2.deleteEnabledFlow
            .onEach { animateEmptyView(!it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The emitted value is ignored; the selection mode is re-read on every emission.
        viewModel2.deleteVisibleFlow
            .map { getSelectionMode() }
            .onEach { updateDeleteMenuItem(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Events that arrive while the fragment is detached are dropped.
        viewModel2.selectionEventsFlow
            .filter { isAdded }
            .onEach { setItemsAsSelected(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Selects by barcodeId, which must equal the adapter's getItemId for the key provider to match
     * it.
     */
    final override fun onBarcodeSelected(barcode: Barcode2) {
        selectionTracker.select(barcode.barcodeId)
    }
}
