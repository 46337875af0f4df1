/*
 * Sorts each list it receives into a new list with BarcodeComparator and forwards that list,
 * leaving the incoming one unchanged.
 */
package app.barcode.share

import barcode.Barcode2
import kotlinx.coroutines.flow.FlowCollector

class SortedBarcodeCollector(private val downstream: FlowCollector<List<Barcode2>>) : FlowCollector<List<Barcode2>> {
    override suspend fun emit(value: List<Barcode2>) {
        val sortedList = value.sortedWith(BarcodeComparator())
        downstream.emit(sortedList)
    }
}
