package ui.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowForwarder<T>(
    private val originalFlow: Flow<T?>
) {

    /**
     * Every upstream value is passed through a DelayedCollector before reaching the given
     * collector.
     */
    suspend fun collect(collector: FlowCollector<T?>) {
        originalFlow.collect(DelayedCollector(collector))
    }
}
