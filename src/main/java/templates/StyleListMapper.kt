/*
 * Turns each emitted list of barcode styles into template items through the view model, with isPro
 * false, and forwards them downstream.
 */
package templates

import barcode.style.BarcodeStyle
import kotlinx.coroutines.flow.FlowCollector

class StyleListMapper(
    private val downstream: FlowCollector<List<TemplateItem>>,
    private val viewModel: TemplatesViewModel
) : FlowCollector<List<BarcodeStyle>> {

    override suspend fun emit(value: List<BarcodeStyle>) {
        val mapped = value.map { viewModel.toTemplateItem(it, isPro = false) }
        downstream.emit(mapped)
    }
}
