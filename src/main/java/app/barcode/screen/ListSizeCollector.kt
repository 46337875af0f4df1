/*
 * Maps each emitted list of barcode entries to its size, so three entries emit 3 and an empty list
 * emits 0.
 */
package app.barcode.screen

import barcode.BarcodeEntry
import kotlinx.coroutines.flow.FlowCollector

class ListSizeCollector(private val target: FlowCollector<Int>) : FlowCollector<List<BarcodeEntry>> {
    override suspend fun emit(value: List<BarcodeEntry>) {
        val size = value.size
        target.emit(size)
    }
}
