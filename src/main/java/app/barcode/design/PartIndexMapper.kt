/*
 * Forwards each style's body shape as its index in BodyShape.entries, or -1 when the shape is not
 * listed there.
 */
package app.barcode.design

import barcode.style.BarcodeStyle
import barcode.style.BodyShape
import kotlinx.coroutines.flow.FlowCollector

class PartIndexMapper(private val downstream: FlowCollector<Int>) : FlowCollector<BarcodeStyle> {
    override suspend fun emit(value: BarcodeStyle) = downstream.emit(
        BodyShape.entries.indexOf(value.bodyShape)
    )
}
