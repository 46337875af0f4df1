/*
 * Acts as a flow transform step: each list of codes is turned into a view-model result, searched
 * when mode is 0 and filtered by ids for any other mode, and that single result is emitted
 * downstream.
 */
package app.barcode.screen

import barcode.Barcode2
import kotlinx.coroutines.flow.FlowCollector

class CodeListEmitter(
    private val viewModel: BarcodeListViewModel,
    private val mode: Int
) : suspend (FlowCollector<Any?>, List<Barcode2>, Any?) -> Unit {

    // The third argument is not used.
    override suspend fun invoke(collector: FlowCollector<Any?>, codes: List<Barcode2>, other: Any?) {
        val result = if (mode == 0) {
            viewModel.searchBarcodes(codes)
        } else {
            viewModel.filterBarcodesByIds(codes)
        }
        collector.emit(result)
    }
}
