/*
 * Finishes the current batch through completeBatch, empties the saved codes map and zeroes the
 * saved count. It then emits BatchStopEvent on bitmapFlow.
 */
package app.scanner

import kotlinx.coroutines.CoroutineScope

@JvmName(name = "clearBatch")
internal suspend fun CoroutineScope.clearBatch(scanner: ScannerViewModel) {
    scanner.barcodeScanner.completeBatch(scanner.squareToastIds)
    scanner.savedState.savedStateHandle[SavedCodesState.KEY_SAVED_CODES_MAP] =
        scanner.savedState.savedCodes.also { it.clear() }
    scanner.savedState.savedStateHandle[SavedCodesState.KEY_SAVED_BATCH_SCAN_CODES_COUNT] = 0
    scanner.bitmapFlow.emit(BatchStopEvent)
}
