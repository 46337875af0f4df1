package templates

import barcode.style.BarcodeStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored styles as template items (none Pro-only), re-emitted whenever the table changes. */
class TemplatesStylesFlow(
    private val upstream: Flow<List<BarcodeStyle>>,
    private val viewModel: TemplatesViewModel
) : Flow<List<TemplateItem>> {
    override suspend fun collect(collector: FlowCollector<List<TemplateItem>>) {
        upstream.collect(StyleListMapper(collector, viewModel))
    }
}
