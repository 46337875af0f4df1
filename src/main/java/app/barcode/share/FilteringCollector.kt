package app.barcode.share

import app.barcode.menu.CodeEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only CodeEvent values, dropping everything else.
class FilteringCollector(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    /**
     * Any value that is not a CodeEvent, null included, is dropped.
     */
    override suspend fun emit(value: Any?) {
        if (value is CodeEvent) {
            upstream.emit(value)
        }
    }
}
