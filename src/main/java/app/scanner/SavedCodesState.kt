/*
 * Wraps a SavedStateHandle and defines the keys for the scanner's saved codes, batch count and
 * last bitmap.
 */
package app.scanner

import androidx.lifecycle.SavedStateHandle

class SavedCodesState(val savedStateHandle: SavedStateHandle) {

    /**
     * Reused from the handle when present; otherwise this is a new ordered map that is not stored
     * in the handle until it is assigned.
     */
    internal val savedCodes: MutableMap<String, Long> =
        savedStateHandle.get<MutableMap<String, Long>>(KEY_SAVED_CODES_MAP) ?: LinkedHashMap()

    companion object {
        const val KEY_SAVED_CODES_MAP = "KEY_SAVED_CODES_MAP"
        const val KEY_SAVED_BATCH_SCAN_CODES_COUNT = "KEY_SAVED_BATCH_SCAN_CODES_COUNT"
        const val KEY_SAVED_LAST_BITMAP = "KEY_SAVED_LAST_BITMAP"
    }
}
