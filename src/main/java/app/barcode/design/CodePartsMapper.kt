package app.barcode.design

import barcode.style.BarcodeStyle
import com.zenrolio.barcodeplus.domain.model.style.QrCodeLogo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the logo of each style downstream.
 */
class CodePartsMapper(
    private val downstream: FlowCollector<QrCodeLogo>
) : FlowCollector<BarcodeStyle> {
    override suspend fun emit(value: BarcodeStyle) = downstream.emit(
        value.logo
    )
}
