/*
 * Switches batch scanning off in ScannerSettings.def and emits BatchStartEvent. It then completes
 * the batch and clears the saved codes and count like clearBatch, except that the event is sent
 * before the clearing.
 */
package app.scanner

import app.scanner3.ScannerSettings
import kotlinx.coroutines.CoroutineScope

@JvmName(name = "resetBatch")
internal suspend fun CoroutineScope.resetBatch(scanner: ScannerViewModel) {
    ScannerSettings.def.setBatchScanningEnabled(false)
    scanner.bitmapFlow.emit(BatchStartEvent)
    scanner.barcodeScanner.completeBatch(scanner.squareToastIds)
    scanner.savedState.savedStateHandle[SavedCodesState.KEY_SAVED_CODES_MAP] =
        scanner.savedState.savedCodes.also { it.clear() }
    scanner.savedState.savedStateHandle[SavedCodesState.KEY_SAVED_BATCH_SCAN_CODES_COUNT] = 0
}
