/*
 * Saves the first list from the view model's combined flow of selected barcodes to the repository,
 * then clears the loading flag.
 */
package app.barcode.share

import kotlinx.coroutines.flow.first
import repository.BarcodeRepository

class BarcodeBatchExporter(private val viewModel: BarcodeShareViewModel) {
    suspend fun export() {
        // The barcodes of the selected ids, as loaded.
        val barcodeList = viewModel.combinedState.first()
        val repository = viewModel.barcodeRepository as BarcodeRepository
        repository.saveBarcodes(barcodeList)
        viewModel.setLoading(false)
    }
}
