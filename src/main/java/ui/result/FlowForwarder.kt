/*
 * Adapts a Barcode flow to a search-result collector by collecting it through a DelayedCollector
 * that wraps that collector.
 */
package ui.result

import app.search.StoresSearchResult
import barcode.Barcode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowForwarder(
    private val originalFlow: Flow<Barcode>
) {

    suspend fun collect(collector: FlowCollector<StoresSearchResult>) {
        originalFlow.collect(DelayedCollector(collector))
    }
}
