/*
 * Passes each Boolean to the wrapped collector only while the fragment is visible; values arriving
 * while hidden are dropped.
 */
package app.barcode.history

import kotlinx.coroutines.flow.FlowCollector

class VisibleOnlyCollector(
    private val upstream: FlowCollector<Boolean>,
    private val fragment: BarcodeSelectionFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (fragment.isVisible) {
            upstream.emit(value)
        }
    }
}
