/*
 * Passes each ListState to the wrapped collector only while the fragment is visible; values
 * emitted meanwhile are dropped.
 */
package app.barcode.history

import app.barcode.screen.ListState
import da.k_2

class SelectionStateCollector(
    private val upstream: k_2<ListState>,
    private val fragment: BarcodeSelectionFragment,
) : k_2<ListState> {

    override suspend fun emit(value: ListState) {
        if (fragment.isVisible) {
            upstream.emit(value)
        }
    }
}
