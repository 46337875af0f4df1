package app.barcode.menu

import barcode.Barcode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that saveBarcodes launches on the IO dispatcher: the codes' images are saved to the
 * gallery (SaveBarcodesJob). The continuation is the coroutine's, which launch supplies itself.
 */
class ItemsUpdateAction(
    private val barcodes: List<*>,
    private val viewModel: BarcodeMenuViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SaveBarcodesJob(barcodes.filterIsInstance<Barcode>(), viewModel).run()
    }
}
