/*
 * Collects the entry-list flow and turns each emitted list into its size for the given collector.
 */
package app.barcode.screen

import barcode.BarcodeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowWrapJob(private val flow: Flow<List<BarcodeEntry>>) {
    suspend fun run(collector: FlowCollector<Int>) {
        flow.collect(ListSizeCollector(collector))
    }
}
