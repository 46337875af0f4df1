package app.barcode.screen

/**
 * Writes the given value into the view model's deleteEnabledState.
 */
suspend fun VisibilityFlagCollector(viewModel: BarcodeListViewModel, value: Boolean) {
    viewModel.deleteEnabledState.value = value
}
