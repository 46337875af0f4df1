package app.barcode.share

import repository.BarcodeRepository

class BarcodeBatchExporter(private val viewModel: BarcodeShareViewModel) {
    suspend fun export() {
        val barcodeList = viewModel.barcodeListState.value
        val repository = viewModel.barcodeRepository as BarcodeRepository
        repository.saveBarcodes(barcodeList)
        // Loading is cleared only after saveBarcodes returns; if the save throws, it stays set.
        viewModel.setLoading(false)
    }
}
