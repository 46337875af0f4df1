/*
 * Forwards only DialogEvent values to a wrapped collector and drops every other value.
 */
package promo

import kotlinx.coroutines.flow.FlowCollector
import app.dialog.DialogEvent

// Пропускает дальше только события диалога
class BatchEventCollector(
    private val upstream: FlowCollector<DialogEvent>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Anything else, including null, is dropped silently.
        if (value is DialogEvent) {
            upstream.emit(value)
        }
    }
}
