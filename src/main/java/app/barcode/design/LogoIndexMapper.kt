/*
 * Forwards each style's position marker shape as its index in PositionMarkerShape.entries, and a
 * shape not found there yields -1.
 */
package app.barcode.design

import barcode.style.BarcodeStyle
import barcode.style.PositionMarkerShape
import kotlinx.coroutines.flow.FlowCollector

class LogoIndexMapper(private val downstream: FlowCollector<Int>) : FlowCollector<BarcodeStyle> {
    override suspend fun emit(value: BarcodeStyle) = downstream.emit(
        PositionMarkerShape.entries.indexOf(value.positionMarkerShape)
    )

}
