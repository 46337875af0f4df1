/*
 * Forwards only PurchaseEvent values to the target collector; every other emitted value is dropped
 * without error.
 */
package app.barcode.screen

import app.subscription.PurchaseEvent
import kotlinx.coroutines.flow.FlowCollector

class TypeFilterCollector(private val target: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is PurchaseEvent -> target.emit(value)
        }
    }
}
