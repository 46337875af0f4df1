package app.barcode.menu

import barcode.Barcode2

internal suspend fun BarcodeMenuViewModel.timestampUpdateCoroutine(config: Barcode2) {
    // The copy gets the current time, isFavorite false, isCustom true and no projectId before
    // touch.
    val updated = config.copy(time = System.currentTimeMillis(), isFavorite = false, isCustom = true, projectId = null)
    barcodeRepository.touch(updated)
    deleteChannel.emit(Unit)
}
