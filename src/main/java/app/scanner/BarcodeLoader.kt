/*
 * Loads barcodes by id from the database and rebuilds the saved map of raw value to id from them.
 * It then writes the map and its size back to the saved state handle.
 */
package app.scanner

import kotlinx.coroutines.CoroutineScope

@JvmName(name = "loadBarcodes")
internal suspend fun CoroutineScope.loadBarcodes(
    barcodeIds: List<Long>,
    scanner: ScannerViewModel,
) {
    val savedState = scanner.savedStateHelper
    val barcodes = scanner.barcodeScanner.database.barcodeDao().getBarcodesByIds(barcodeIds)
    // Replace the saved codes with the loaded barcodes
    val savedCodes = savedState.savedCodes
    savedCodes.clear()
    for (barcode in barcodes) {
        // Barcodes that share a raw value collapse into one entry, and the later id wins, so the
        // stored count can be lower than the number of ids.
        savedCodes[barcode.rawValue] = barcode.id
    }
    savedState.savedStateHandle[SavedCodesState.KEY_SAVED_CODES_MAP] = savedCodes
    savedState.savedStateHandle[SavedCodesState.KEY_SAVED_BATCH_SCAN_CODES_COUNT] = savedCodes.size
}
