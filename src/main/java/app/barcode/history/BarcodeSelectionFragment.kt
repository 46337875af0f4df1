package app.barcode.history

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.screen.BarcodeListViewModel
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import a3.SelectionTracker
import a3.StorageStrategy
import android.os.Bundle
import android.view.View
import app.barcode.menu.BarcodeListFragment
import barcode.Barcode
import com.zenrolio.barcodeplus.R

abstract class BarcodeSelectionFragment : BarcodeListFragment() {

    lateinit var selectionTracker: SelectionTracker<Long>
    lateinit var titleText: String
    lateinit var hintText: String
    lateinit var actionText: String
    lateinit var secondaryActionText: String

    val viewModel2: BarcodeListViewModel by activityViewModels()

    /** String resource shown on the second action of selection mode. */
    abstract val spanCount: Int

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        // Keys are Long item ids, so the storage strategy must match that key type.
        selectionTracker = SelectionTracker.Builder(
            "barcodeSelection",
            binding.list,
            RecyclerViewItemKeyProvider(binding.list),
            RecyclerViewItemDetailsLookup(binding.list),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(FeatureFilter(this)).build()
        // The adapter and the observer below share this one tracker instance.
        adapter.selectionTracker = selectionTracker
        // The list is in selection mode while anything is selected: rows show check boxes and
        // no ads.
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                val selecting = selectionTracker.hasSelection()
                if (adapter.isMultiSelectionEnabled != selecting) {
                    adapter.isMultiSelectionEnabled = selecting
                    adapter.updateItems(adapter.rawItems)
                }
                // On the main screen the list's selection is the screen's selection.
                (activity as? MainScreenActivity)?.viewModel?.selectOnly(selectionTracker.getSelection().toList())
            }
        })
        // Leaving the screen's selection mode (back, close) clears the list's selection.
        (activity as? MainScreenActivity)?.viewModel?.selectionMode
            ?.onEach { selecting -> if (!selecting) selectionTracker.clearSelection() }
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
        // Select all / deselect all from the screen's menu reach the shown list's tracker.
        (activity as? MainScreenActivity)?.viewModel?.selectionEvents
            ?.onEach { if (isVisible) SelectionStateSubscriber(it, this).subscribe() }?.launchIn(viewLifecycleOwner.lifecycleScope)
        titleText = getString(R.string.history_delete_title)
        hintText = getString(R.string.delete_message)
        actionText = getString(menuResId)
        // spanCount is read as a string resource id supplied by the subclass.
        secondaryActionText = getString(spanCount)
    }

    /**
     * Selects by id, which must equal the adapter's getItemId for the key provider to match it.
     */
    final override fun onBarcodeSelected(barcode: Barcode) {
        selectionTracker.select(barcode.id)
    }

    /** The shown barcodes that are selected, in list order. */
    fun selectedBarcodes(): List<Barcode> = adapter.rawItems.filter { selectionTracker.isSelected(it.id) }

    /** Deletes every selected barcode and leaves selection mode. */
    fun deleteSelection() {
        viewModel.deleteBarcodes(selectedBarcodes())
        selectionTracker.clearSelection()
    }
}
