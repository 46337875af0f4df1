/*
 * Scan events go downstream only when their type is in allowedTypes, and all other events are
 * dropped without notice.
 */
package ui.result

import kotlinx.coroutines.flow.FlowCollector
import scan.BarcodeType
import scan.ScanEvent

class BarcodeTypeFilterCollector(
    private val downstream: FlowCollector<Any?>,
    private val allowedTypes: List<BarcodeType>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-ScanEvent value throws ClassCastException here.
        val capture = value as ScanEvent
        val type = capture.type()
        // If allowedTypes is empty, every event is dropped.
        if (allowedTypes.contains(type)) {
            downstream.emit(value)
        }
    }
}
