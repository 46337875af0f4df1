package ui.result

import aa.P0_2
import barcode.Barcode2
import kotlinx.coroutines.flow.FlowCollector
import app.search.StoresSearchResult

/**
 * Maps each barcode to its lookup result, bounded by a 3 second timeout.
 */
class DelayedCollector(
  val delegate: FlowCollector<StoresSearchResult>,
) : FlowCollector<Barcode2> {

  override suspend fun emit(value: Barcode2) {
    // The bound is 3000 ms. Each barcode yields exactly one downstream emission, one at a time
    // because emit suspends.
    val result = P0_2.c(3000L, ResultSyncCoroutine(value, null))
    delegate.emit(result)
  }
}
