package app.lifecycle.launch

import da.e1_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import y0.E0_2

/**
 * Collects [flow] into [producerScope], switching to [context] unless it is empty.
 */
suspend fun <T> contextSwitchBlock(
    context: CoroutineContext,
    flow: e1_2<T>,
    producerScope: E0_2<T>
) {
    // An empty context needs no switch, so collection runs directly in the caller's context and
    // skips withContext.
    if (context == EmptyCoroutineContext) {
        flow.a { producerScope.value = it }
    } else {
        withContext(context) {
            collectFlowBlock(flow, producerScope)
        }
    }
}
