package ui.result

import app.search.StoresSearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the picture link and title of the first offer of each lookup result (ContentUpdateForwarder), which also names the code. */
class StyleFlowBlock(
    private val lookups: Flow<Any?>,
    private val viewModel: ResultViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        ContentUpdateForwarder(lookups as Flow<StoresSearchResult?>, viewModel).collect(collector)
    }
}
