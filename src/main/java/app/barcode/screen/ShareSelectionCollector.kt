/*
 * Reads the view model's selected barcodes, runs an action built from the barcode DAO and that
 * selection against the DAO's database, then clears deleteVisibleState and emits a message event.
 */
package app.barcode.screen

import aa.M_2
import androidx.fragment.app.B_2
import app.barcode.menu.ActionLambda
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import repository.BarcodeRepository

suspend fun ShareSelectionCollector(viewModel: BarcodeListViewModel) {
    val repository = viewModel.barcodeRepository
    // These helpers take the caller's continuation directly
    val selected = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        M_2.y(viewModel.selectedBarcodesFlow, continuation)
    } as List<*>
    val barcodeDao = (repository as BarcodeRepository).database.barcodeDao()
    val deleteAction = ActionLambda(6, barcodeDao, selected)
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        B_2.I(continuation, barcodeDao.database, false, true, deleteAction)
    }
    // Because the calls above suspend, the state change and message emit run only after the action
    // has completed.
    viewModel.deleteVisibleState.value = false
    viewModel.messageEvents.emit(Unit)
}
