/*
 * Turns a flow of barcode lists into a flow of counts by passing on the size of each list.
 */
package app.barcode.share

import barcode.Barcode2
import kotlinx.coroutines.flow.FlowCollector

class BarcodeCountCollector(private val downstream: FlowCollector<Int>) : FlowCollector<List<Barcode2>> {
    override suspend fun emit(value: List<Barcode2>) {
        downstream.emit(value.size)
    }
}
