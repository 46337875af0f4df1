/*
 * Passes only DialogEvent values to the downstream collector and silently drops every other
 * emission.
 */
package app.barcode.design

import app.dialog.DialogEvent
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is DialogEvent) {
            downstream.emit(value)
        }
    }
}
