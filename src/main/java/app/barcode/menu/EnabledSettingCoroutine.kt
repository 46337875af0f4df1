/*
 * Stores the barcode's favorite flag as given, then emits on renameChannel when set, errorChannel
 * when cleared.
 */
package app.barcode.menu

import barcode.Barcode

internal suspend fun BarcodeMenuViewModel.enabledSettingCoroutine(
    config: Barcode,
    enabled: Boolean,
) {
    val updated = config.copy(isFavorite = enabled)
    barcodeRepository.update(updated)
    if (enabled) {
        renameChannel.emit(Unit)
    } else {
        errorChannel.emit(Unit)
    }
}
