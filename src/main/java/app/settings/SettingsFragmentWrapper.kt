package app.settings

import androidx.preference.w_2

/**
 * Holds the w_2 fragment only and adds no behavior of its own.
 */
class SettingsFragmentWrapper(
    val fragment: w_2
)
