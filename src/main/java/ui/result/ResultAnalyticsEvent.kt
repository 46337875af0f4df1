/*
 * Builds the parameters for one of two result analytics events, with each constructor fixing which
 * one. The kind field records the constructor used, and invoke reads it to choose the parameter
 * names and how to cast data.
 */
package ui.result

import analytics.EventParam
import app.logging.ParamsBuilder as EventBuilder
import barcode.Barcode

class ResultAnalyticsEvent : (EventBuilder) -> Unit {
    /**
     * 0 marks the barcode form and 1 the string form; invoke treats any nonzero value as the
     * string form.
     */
    private val kind: Int
    private val flag: Boolean
    /**
     * Holds a Barcode when kind is 0 and a String when kind is 1, so each cast in invoke matches
     * the constructor that set it.
     */
    private val data: Any

    constructor(item: Barcode, isEnabled: Boolean) {
        kind = 0
        flag = isEnabled
        data = item
    }

    constructor(type: String, isPriceClick: Boolean) {
        kind = 1
        data = type
        flag = isPriceClick
    }

    override fun invoke(event: EventBuilder) {
        if (kind != 0) {
            event.addString("type", data as String)
            event.addParam(EventParam("isPriceClick", flag))
        } else {
            event.addParam(EventParam("isEnabled", flag))
            event.addString("type", (data as Barcode).valueType.name)
        }
    }
}
