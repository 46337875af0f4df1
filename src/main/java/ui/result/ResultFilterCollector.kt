/*
 * Passes each barcode downstream only while neither the title nor the favorite flag differs from
 * the view model's saved copy. Any other barcode is dropped.
 */
package ui.result

import barcode.Barcode
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.flow.FlowCollector

class ResultFilterCollector(
    private val downstream: FlowCollector<Barcode?>,
    private val activity: ResultActivity
) : FlowCollector<Barcode> {

    override suspend fun emit(value: Barcode) {
        val viewModel = activity.viewModel
        if (!viewModel.isNameChanged() && !viewModel.isFavoriteChanged()) {
            downstream.emit(value)
        }
    }
}
