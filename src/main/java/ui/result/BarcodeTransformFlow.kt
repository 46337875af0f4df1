package ui.result

import barcode.Barcode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The view model's codes that go to the product lookup: those that ResultFilterCollector2 lets through. */
class BarcodeTransformFlow(
    private val upstream: Flow<Barcode>,
    private val viewModel: ResultViewModel
) : Flow<Barcode> {
    override suspend fun collect(collector: FlowCollector<Barcode>) {
        upstream.collect(ResultFilterCollector2(collector, viewModel))
    }
}
