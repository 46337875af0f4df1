package app.settings

import androidx.preference.Preference
import androidx.preference.n_2
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment

class SettingsToggleListener(
    val fragment: SettingsFragment,
    val index: Int,
) : n_2 {
    override fun k(preference: Preference): Boolean {
        // Any index other than 0, 1 or 2, including negative ones, is logged as an open-link
        // click.
        when (index) {
            0 -> fragment.logPreferenceClick("SettingsSoundClick", preference)
            1 -> fragment.logPreferenceClick("SettingsVibrationClick", preference)
            2 -> fragment.logPreferenceClick("SettingsCopyToClipboardClick", preference)
            else -> fragment.logPreferenceClick("SettingsOpenLinkClick", preference)
        }
        // Always returns true, whatever the index.
        return true
    }
}
