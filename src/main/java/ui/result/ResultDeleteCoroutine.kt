/*
 * Deletes the barcode the view model currently shows, then signals that the deletion finished and
 * that the screen should close. It logs the click under a name that depends on whether the screen
 * came from scanning or from history.
 */
package ui.result

import analytics.firebaseLog
import kotlinx.coroutines.CoroutineScope

class ResultDeleteCoroutine(
    private val viewModel: ResultViewModel,
    private val isScanning: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = viewModel.barcodeState.value
        if (value != null) {
            viewModel.barcodeRepository.delete(value)
        }
        // Both events are emitted even when there was no barcode to delete.
        viewModel.deletedEvent.emit(Unit)
        viewModel.closeEvent.emit(Unit)
        // The state is read again after the events, and logging happens only if it is still
        // non-null.
        val barcode = viewModel.barcodeState.value
        if (barcode != null) {
            firebaseLog(if (isScanning) "ResultDeleteClick" else "HistoryResultDeleteClick", barcode)
        }
    }
}
