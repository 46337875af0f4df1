/*
 * Forwards only counts above zero, and drops zero and negative values without a sign.
 */
package app.barcode.share

import kotlinx.coroutines.flow.FlowCollector

class PositiveCountFilter(private val downstream: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            downstream.emit(value)
        }
    }
}
