package ui.result

import barcode.Barcode as Barcode2
import helpers.BarcodeFlags
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards unmarked barcodes while nothing is saved yet or the saved one was edited.
 */
class ResultFilterCollector2(
  val delegate: FlowCollector<Barcode2>,
  val viewModel: ResultViewModel,
) : FlowCollector<Barcode2> {

  override suspend fun emit(value: Barcode2) {
    // Marked barcodes are never forwarded.
    val isFilterActive = BarcodeFlags.isMarked(value)

    if (!isFilterActive) {
      val savedBarcode = viewModel.savedBarcodeState.value
      // Unmarked barcodes pass when nothing is saved yet or the saved one's name or favorite state
      // changed.
      val shouldEmit = savedBarcode == null || viewModel.isNameChanged() || viewModel.isFavoriteChanged()

      if (shouldEmit) {
        delegate.emit(value)
      }
    }
  }
}
