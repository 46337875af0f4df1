/*
 * Narrows a stream of arbitrary values to OpenEvent, forwarding those and dropping null and other
 * types.
 */
package promo2

import kotlinx.coroutines.flow.FlowCollector
import app.subscription.OpenEvent

class PurchaseEventFilter(
    private val upstream: FlowCollector<OpenEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is OpenEvent) {
            upstream.emit(value)
        }
    }
}
