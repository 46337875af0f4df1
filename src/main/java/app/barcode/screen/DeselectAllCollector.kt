package app.barcode.screen

/**
 * Pushes DESELECT_ALL into the view model's selection events.
 */
suspend fun deselectAll(viewModel: BarcodeListViewModel) {
    viewModel.selectionEvents.emit(ListState.DESELECT_ALL)
}
