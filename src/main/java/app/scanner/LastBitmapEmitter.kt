/*
 * Emits the value stored under KEY_SAVED_LAST_BITMAP, or null if it is unset, to this collector.
 */
package app.scanner

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitLastBitmap(savedCodesState: SavedCodesState) {
    emit(
        value =
            savedCodesState.savedStateHandle.get<Any?>(SavedCodesState.KEY_SAVED_LAST_BITMAP)
    )
}
