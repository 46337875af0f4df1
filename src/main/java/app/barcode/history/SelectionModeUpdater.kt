/*
 * Turns multi-selection on or off, clearing any selection when turning off, then rebuilds rows so
 * they redraw.
 */
package app.barcode.history

class SelectionModeUpdater(
    private val enabled: Boolean,
    private val fragment: BarcodeSelectionFragment,
) {

    fun update() {
        if (!enabled) {
            fragment.selectionTracker.clearSelection()
        }
        fragment.adapter.isMultiSelectionEnabled = enabled
        fragment.adapter.updateItems(fragment.adapter.rawItems)
    }
}
