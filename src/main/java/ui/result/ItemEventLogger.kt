/*
 * Builds the analytics parameters for one barcode item when invoked with a parameter builder. It
 * always adds the barcode's value-type name and the isProductInfo flag, and adds a from value only
 * when one was given.
 */
package ui.result

import analytics.EventParam
import app.logging.ParamsBuilder as EventBuilder
import barcode.Barcode

class ItemEventLogger(
    private val item: Barcode,
    private val isProductInfo: Boolean,
    private val from: String,
) : (EventBuilder) -> Unit {
    override fun invoke(event: EventBuilder) {
        val type = item.valueType.name
        event.addString("type", type)
        event.addParam(EventParam("isProductInfo", isProductInfo))
        // An empty from string adds no "from" parameter; for example, from = "" yields only type
        // and isProductInfo.
        if (from.length > 0) {
            event.addString("from", from)
        }
    }
}
