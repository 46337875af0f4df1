/*
 * Passes values downstream only while the view model's shareBitmap is null; values that arrive
 * while a bitmap is set are dropped rather than buffered.
 */
package ui.result

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector<T>(
    private val downstream: FlowCollector<T?>,
    private val callerViewModel: ResultViewModel
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        val shareBitmap = callerViewModel.shareBitmap.value
        if (shareBitmap == null) {
            downstream.emit(value)
        }
    }
}
