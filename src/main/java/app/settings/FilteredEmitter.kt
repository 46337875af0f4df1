package app.settings

import app.prefs.PreferenceChange
import da.k_2

class FilteredEmitter(
    val delegate: k_2<PreferenceChange>,
    val allowedKeys: List<String>,
) : k_2<PreferenceChange> {
    override suspend fun emit(value: PreferenceChange) {
        // Changes whose key is not listed are dropped; an empty list drops every change.
        if (allowedKeys.contains(value.key)) {
            delegate.emit(value)
        }
    }
}
