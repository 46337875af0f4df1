/*
 * A selection observer whose kind picks its job: TRACKER_CHANGED sends the fragment's selection to
 * its view model, and ITERATE_ITEMS resets handlers after a clear. The target is cast to the type
 * its kind expects.
 */
package app.barcode.history

import a3.SelectionTracker
import androidx.lifecycle.viewModelScope
import app.barcode.screen.ListState
import app.selection.ResetHandlerList
import kotlinx.coroutines.launch

class SelectionAction(
    private val target: Any,
    private val kind: Int
) : SelectionTracker.SelectionObserver<Long>() {

    companion object {
        const val TRACKER_CHANGED = 0
        const val ITERATE_ITEMS = 1
    }

    override fun onSelectionChanged() {
        if (kind != TRACKER_CHANGED) return
        val frag = target as BarcodeSelectionFragment
        frag.viewModel2.apply {
            val selection = frag.selectionTracker.getSelection()
            viewModelScope.launch {
                updateEmptyState(selection)
            }
            // Once every item is selected, offer to deselect them all
            val option = if (frag.selectionTracker.getSelection().size() == frag.adapter.currentList.size) ListState.DESELECT_ALL else ListState.SELECT_ALL
            // For example, 5 selected of 5 rows gives DESELECT_ALL, and 4 of 5 gives SELECT_ALL.
            viewModelScope.launch {
                observeSelectedItem(option)
            }
        }
    }

    override fun onSelectionCleared() {
        if (kind != ITERATE_ITEMS) return
        (target as ResetHandlerList).handlers.forEach {
            // Only handlers that report a pending reset are reset.
            if (it.isResetRequired()) it.reset()
        }
    }
}
