/*
 * Applies a select-all or deselect-all request to the fragment's selection tracker, taking the
 * adapter's raw items as the set to select.
 */
package app.barcode.history

import android.os.Handler
import android.os.Looper
import app.barcode.screen.ListState
import app.main.BaseApplication

class SelectionStateSubscriber(
    private val state: ListState,
    private val fragment: BarcodeSelectionFragment,
) {

    fun subscribe() {
        when (state) {
            ListState.SELECT_ALL -> {
                if (fragment.adapter.rawItems.isEmpty()) {
                    // Posting to the main looper lets the toast appear whatever thread calls this;
                    // selection still proceeds, with an empty id list.
                    Handler(Looper.getMainLooper()).post(
                        ToastRunnable(BaseApplication.getInstance(), 2131886463, 0)
                    )
                }
                val currentSelection = fragment.selectionTracker
                val items = fragment.adapter.rawItems
                // Ids are gathered first so all rows are marked in one setItemsSelected call, e.g.
                // 5 items give 5 ids.
                val ids = ArrayList<Long>(items.size)
                for (item in items) {
                    ids.add(item.id)
                }
                currentSelection.setItemsSelected(ids, true)
            }
            ListState.DESELECT_ALL -> {
                fragment.selectionTracker.clearSelection()
            }
        }
    }
}
