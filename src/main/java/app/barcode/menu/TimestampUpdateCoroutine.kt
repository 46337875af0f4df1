package app.barcode.menu

import barcode.Barcode

internal suspend fun BarcodeMenuViewModel.timestampUpdateCoroutine(config: Barcode) {
    // The copy gets the current time, isFavorite false and isCustom true before touch.
    val updated = config.copy(time = System.currentTimeMillis(), isFavorite = false, isCustom = true)
    barcodeRepository.touch(updated)
    deleteChannel.emit(Unit)
}
