package app.settings

import androidx.preference.Preference
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment

class SettingsToggleListener(
    val fragment: SettingsFragment,
    val index: Int,
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Any index other than 0, 1 or 2, including negative ones, is logged as an open-link
        // click.
        when (index) {
            0 -> SettingsFragment.bindPreferenceKey("SettingsSoundClick", preference)
            1 -> SettingsFragment.bindPreferenceKey("SettingsVibrationClick", preference)
            2 -> SettingsFragment.bindPreferenceKey("SettingsCopyToClipboardClick", preference)
            else -> SettingsFragment.bindPreferenceKey("SettingsOpenLinkClick", preference)
        }
        // Always returns true, whatever the index.
        return true
    }
}
