/*
 * Runs one of three combine steps chosen by caseId, and casts the untyped delegate and arguments
 * to the types that step needs.
 */
package ui.result

import barcode.Barcode
import kotlinx.coroutines.flow.FlowCollector
import barcode.style.BarcodeStyle

@Suppress("UNCHECKED_CAST")
class ResultCombineLambda(
    private val delegate: Any,
    private val caseId: Int
) {
    suspend operator fun invoke(data: Any?, value: Any?) {
        when (caseId) {
            0 -> {
                val viewModel = delegate as ResultViewModel
                // The previous barcode is saved before the new one is emitted, so the view model's
                // change checks compare the new barcode against the previous one. On the first
                // emission the saved value is null.
                viewModel.savedBarcodeState.emit(viewModel.barcodeState.value)
                viewModel.barcodeState.emit(data as Barcode?)
                viewModel.styleState.emit(value as BarcodeStyle?)
            }
            1 -> {
                val processor = delegate as suspend (Any?) -> Any?
                val result = processor(value)
                (data as FlowCollector<Any?>).emit(result)
            }
            else -> {
                // The two-element array carries both operation arguments in order.
                val pair = value as Array<*>
                val operation = delegate as suspend (Any?, Any?) -> Any?
                val result = operation(pair[0], pair[1])
                (data as FlowCollector<Any?>).emit(result)
            }
        }
    }
}
