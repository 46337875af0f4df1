/*
 * Passes an OpenEvent on to the wrapped collector only when its type is Discount2, dropping every
 * other event.
 */
package promo2

import kotlinx.coroutines.flow.FlowCollector
import app.billing.offers.Discount2
import app.subscription.OpenEvent

class PremiumStateFilter(
    private val upstream: FlowCollector<OpenEvent>
) : FlowCollector<OpenEvent> {
    override suspend fun emit(value: OpenEvent) {
        if (value.type is Discount2) {
            upstream.emit(value)
        }
    }
}
