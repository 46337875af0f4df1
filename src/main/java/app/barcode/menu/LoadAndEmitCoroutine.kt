/*
 * Loads the given barcode through the repository, then signals shareChannel.
 */
package app.barcode.menu

import barcode.Barcode2

internal suspend fun BarcodeMenuViewModel.loadAndEmitCoroutine(config: Barcode2) {
    barcodeRepository.load(config)
    shareChannel.emit(Unit)
}
