/*
 * Narrows each emitted list of barcode entries to those with isEnabled true, keeping their order,
 * and forwards the result downstream.
 */
package app.barcode.screen

import barcode.BarcodeEntry
import kotlinx.coroutines.flow.FlowCollector

class EnabledEntriesFilter(private val downstreamCollector: FlowCollector<List<BarcodeEntry>>) : FlowCollector<List<BarcodeEntry>> {
    override suspend fun emit(value: List<BarcodeEntry>) {
        val enabledEntries = mutableListOf<BarcodeEntry>()

        value.forEach {
            if (it.isEnabled) {
                enabledEntries.add(it)
            }
        }

        // An empty list is still emitted.
        downstreamCollector.emit(enabledEntries)
    }
}
