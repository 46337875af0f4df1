package app.barcode.menu

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [CodeEvent] values to [delegate]. */
class FilteringCollector(private val delegate: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type, including null, are dropped silently.
        if (value is CodeEvent) delegate.emit(value)
    }
}
