/*
 * Sorts each emitted list of codes with ScanComparator and forwards a new sorted list; sortedWith
 * is stable, so equal codes keep their input order.
 */
package app.barcode.screen

import barcode.Barcode2
import kotlinx.coroutines.flow.FlowCollector

class SortingEmitter(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val codeList = value as List<Barcode2>
        val comparator = ScanComparator()
        val sortedCodes = codeList.sortedWith(comparator)
        downstream.emit(sortedCodes)
    }
}
