/*
 * Adapts a collector so that each barcode style received passes only its logo on to the downstream
 * collector.
 */
package app.barcode.design

import barcode.style.BarcodeStyle
import barcode.style.Logo as QrCodeLogo
import kotlinx.coroutines.flow.FlowCollector

class CodePartsMapper(
    private val downstream: FlowCollector<QrCodeLogo>
) : FlowCollector<BarcodeStyle> {
    override suspend fun emit(value: BarcodeStyle) = downstream.emit(
        value.logo
    )
}
