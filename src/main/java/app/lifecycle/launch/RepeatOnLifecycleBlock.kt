package app.lifecycle.launch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import da.e1_2
import kotlin.coroutines.CoroutineContext
import y0.E0_2

/**
 * Collects [flow] into this scope while the lifecycle is at least in [lifecycleState].
 */
suspend fun <T> E0_2<T>.repeatOnLifecycleBlock(
    lifecycleOwner: Lifecycle,
    lifecycleState: Lifecycle.State,
    context: CoroutineContext,
    flow: e1_2<T>
) {
    // The block starts each time the lifecycle reaches lifecycleState and is cancelled when it
    // drops below. Each restart collects flow afresh.
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        contextSwitchBlock(context, flow, this@repeatOnLifecycleBlock)
    }
}
