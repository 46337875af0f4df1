/*
 * Passes a scanned item downstream only when its key is in the allowed list, compared with equals;
 * a value that is not a ScannedItem throws ClassCastException.
 */
package app.barcode.screen

import app.barcode.model.ScannedItem
import kotlinx.coroutines.flow.FlowCollector

class ListFilterEmitter(
    private val downstream: FlowCollector<Any?>,
    private val allowedValues: List<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val scannedItem = value as ScannedItem
        val isAllowed = allowedValues.contains(scannedItem.getKey())
        if (isAllowed) {
            downstream.emit(value)
        }
    }
}
