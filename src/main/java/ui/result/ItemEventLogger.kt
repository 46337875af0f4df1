package ui.result

import app.logging.EventBuilder
import barcode.Barcode

class ItemEventLogger(
    private val item: Barcode,
    private val isProductInfo: Boolean,
    private val from: String,
) : (EventBuilder) -> Unit {
    override fun invoke(event: EventBuilder) {
        val type = item.valueType.name
        event.add(EventBuilder.stringParam("type", type))
        event.add(EventBuilder.booleanParam("isProductInfo", isProductInfo))
        // An empty from omits the parameter instead of sending an empty string.
        if (from.length > 0) {
            event.add(EventBuilder.stringParam("from", from))
        }
    }
}
