/*
 * Exposes the search-result flow as (image link, title) pairs by collecting it through a
 * ContentUpdateCollector that is bound to the view model.
 */
package ui.result

import app.search.StoresSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentUpdateForwarder(
    private val contentFlow: Flow<StoresSearchResult?>,
    private val callerViewModel: ResultViewModel
) {

    suspend fun collect(collector: FlowCollector<Pair<String?, String>?>) {
        contentFlow.collect(ContentUpdateCollector(collector, callerViewModel))
    }
}
