package app.settings

import androidx.preference.PreferenceFragmentCompat

/**
 * Holds the fragment only and adds no behavior of its own.
 */
class SettingsFragmentWrapper(
    val fragment: PreferenceFragmentCompat
)
