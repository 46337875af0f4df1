package ui.result

import barcode.Barcode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout
import app.search.StoresSearchResult

/**
 * Maps each barcode to its lookup result, bounded by a 3 second timeout.
 */
class DelayedCollector(
  val delegate: FlowCollector<StoresSearchResult>,
) : FlowCollector<Barcode> {

  override suspend fun emit(value: Barcode) {
    // The bound is 3000 ms. Each barcode yields exactly one downstream emission, one at a time
    // because emit suspends.
    val result = withTimeout(3000L) { ResultSyncCoroutine(value).run() }
    delegate.emit(result)
  }
}
