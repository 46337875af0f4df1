package app.lifecycle.launch

import da.e1_2
import y0.E0_2

/**
 * Collects [flow] and stores every emitted value in [producerScope].
 */
suspend fun <T> collectFlowBlock(
    flow: e1_2<T>,
    producerScope: E0_2<T>
) {
    // Each emitted value is assigned to value in the order the flow emits it.
    flow.a { producerScope.value = it }
}
