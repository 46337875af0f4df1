package app.barcode.screen

/**
 * Writes the given value into the view model's deleteVisibleState.
 */
suspend fun EnableFlagCollector(viewModel: BarcodeListViewModel, value: Boolean) {
    viewModel.deleteVisibleState.value = value
}
