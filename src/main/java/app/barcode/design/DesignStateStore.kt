/*
 * Holds design state in a SavedStateHandle. getStateFlow exposes any key as a StateFlow that
 * starts at null. updateLogo swaps only the logo in the stored style and does nothing while no
 * style is stored.
 */
package app.barcode.design

import androidx.lifecycle.SavedStateHandle
import barcode.style.BarcodeStyle
import barcode.style.Logo
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DesignStateStore(val savedStateHandle: SavedStateHandle) {

    fun <T> getStateFlow(key: String): StateFlow<T?> =
        savedStateHandle.getStateFlow<T?>(key, null)

    fun updateLogo(logo: Logo) {
        val style = savedStateHandle.get<BarcodeStyle>(KEY_SAVED_BARCODE_STYLE)
        if (style != null) {
            savedStateHandle[KEY_SAVED_BARCODE_STYLE] = style.copy(logo = logo)
        }
    }

    private companion object {
        const val KEY_SAVED_BARCODE_STYLE = "KEY_SAVED_BARCODE_STYLE"
    }
}
