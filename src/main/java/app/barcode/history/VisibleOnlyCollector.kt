package app.barcode.history

import da.k_2

class VisibleOnlyCollector(
    private val upstream: k_2<Boolean>,
    private val fragment: BarcodeSelectionFragment,
) : k_2<Boolean> {

    /**
     * Values emitted while the fragment is not visible are dropped, not buffered.
     */
    override suspend fun emit(value: Boolean) {
        if (fragment.isVisible) {
            upstream.emit(value)
        }
    }
}
