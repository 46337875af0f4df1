/*
 * Forwards each Barcode2 to the delegate only while the activity accepts results, dropping it
 * otherwise with no buffering.
 */
package ui.result

import barcode.Barcode2
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.flow.FlowCollector

class ResultActivityCollector(
  val delegate: FlowCollector<Barcode2>,
  val activity: ResultActivity,
) : FlowCollector<Barcode2> {

  override suspend fun emit(value: Barcode2) {
    // Checked on every emission, so delivery can resume for later values.
    if (activity.shouldDeliverResult()) {
      delegate.emit(value)
    }
  }
}
