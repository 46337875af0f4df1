/*
 * Passes each emitted list of barcode entries on to the wrapped collector, keeping only entries
 * whose isEnabled is true, in their original order.
 */
package app.barcode.screen

import barcode.BarcodeEntry
import kotlinx.coroutines.flow.FlowCollector

class ActiveEntriesFilter(private val collector: FlowCollector<List<BarcodeEntry>>) : FlowCollector<List<BarcodeEntry>> {
    override suspend fun emit(value: List<BarcodeEntry>) {
        val activeEntries = mutableListOf<BarcodeEntry>()

        value.forEach {
            if (it.isEnabled) {
                activeEntries.add(it)
            }
        }

        collector.emit(activeEntries)
    }
}
