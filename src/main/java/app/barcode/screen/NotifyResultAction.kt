/*
 * Signals a result notification by emitting Unit into notifyResultEvents.
 */
package app.barcode.screen

class NotifyResultAction(private val viewModel: BarcodeListViewModel) {

    suspend operator fun invoke() {
        viewModel.notifyResultEvents.emit(Unit)
    }
}
