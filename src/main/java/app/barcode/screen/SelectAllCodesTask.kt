/*
 * When invoked, emits a single select-all event into the view model's selection event stream.
 */
package app.barcode.screen

import kotlinx.coroutines.CoroutineScope

class SelectAllCodesTask(private val viewModel: BarcodeListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectionEvents.emit(ListState.SELECT_ALL)
    }
}
