/*
 * Pairs a saved-state handle with an in-memory map from scanned raw values to stored row ids; the
 * map starts empty on each construction.
 */
package app.scanner

import androidx.lifecycle.SavedStateHandle

class SavedCodesState(
  var savedStateHandle: SavedStateHandle
) {
  var savedCodes: MutableMap<String, Long> = mutableMapOf<String, Long>()
}
