/*
 * Builds one template item per style preset, in declaration order, and marks every preset after
 * the first four as Pro-only. It then emits the whole list to the collector in a single emission.
 */
package templates

import kotlinx.coroutines.flow.FlowCollector
import barcode.style.BarcodeStylePreset as BarcodeStyle2
import kotlin.NoWhenBranchMatchedException

class StyleItemsEmitter(private val viewModel: TemplatesViewModel) {

    suspend fun emitTo(collector: FlowCollector<List<TemplateItem>>) {
        val styles = BarcodeStyle2.entries
        val list = ArrayList<TemplateItem>(styles.size)
        for (preset in styles) {
            val style = preset.style
            // The preset's ordinal decides its tier, not the style's id.
            val ordinal = preset.ordinal
            // The first four presets are free, all later ones are Pro-only.
            val isProOnly = when (ordinal) {
                0, 1, 2, 3 -> false
                in 4..23 -> true
                else -> throw NoWhenBranchMatchedException()
            }
            list.add(viewModel.toTemplateItem(style, isProOnly))
        }
        // The collector sees nothing until every item is built.
        collector.emit(list)
    }
}
