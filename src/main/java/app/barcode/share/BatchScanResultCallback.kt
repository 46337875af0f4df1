/*
 * Handles two batch scan result callbacks picked by actionId. Value 0 logs the click and opens the
 * result screen for the clicked barcode; any other value acts as a back press.
 */
package app.barcode.share

import app.logging.Logging
import barcode.Barcode
import ui.result.ResultIntentFactory
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment

class BatchScanResultCallback(
    val fragment: BatchScanResultFragment,
    val actionId: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (actionId) {
            0 -> {
                // value must be a Barcode here, or the cast throws ClassCastException.
                val barcode = value as Barcode
                Logging.logMessage(fragment.clickOnCodeEvent)
                val context = fragment.requireContext()
                fragment.startActivity(ResultIntentFactory.createIntent(context, barcode.id, barcode.styleId))
                return Unit
            }
            else -> {
                // Back press first clears an active selection, otherwise leaves the screen
                if (fragment.selectionController.hasSelection()) {
                    fragment.clearSelection()
                } else {
                    // finish closes the whole host activity, not only this fragment.
                    fragment.requireActivity().finish()
                }
                return Unit
            }
        }
    }
}
