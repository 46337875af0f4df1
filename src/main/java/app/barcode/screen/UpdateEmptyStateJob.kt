/*
 * Syncs the native-ad state with whether data is empty, then publishes data as the item list.
 */
package app.barcode.screen

import barcode.BarcodeEntry

class UpdateEmptyStateJob(
    private val viewModel: BarcodeListViewModel,
    private val data: Collection<BarcodeEntry>
) {
    suspend fun run() {
        val empty = data.isEmpty()

        // For example, non-empty data while DISABLED switches the state on; any state other than
        // ENABLED or DISABLED is left as it is.
        if (!empty && viewModel.nativeAdState == FeatureState.DISABLED) {
            viewModel.updateNativeAdState(true)
        }

        if (empty && viewModel.nativeAdState == FeatureState.ENABLED) {
            viewModel.updateNativeAdState(false)
        }
        viewModel._items.emit(data.toList())
    }
}
