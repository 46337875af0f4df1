package app.settings

import androidx.preference.Preference
import app.links.LinkOpener
import app.links.LinkTargets
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment

class UpgradeLinkHandler(
    val fragment: SettingsFragment,
    val index: Int,
) : Function1<Preference, Unit> {
    override operator fun invoke(preference: Preference) {
        // Only index 0 logs a click; every other index opens the secondary target without logging.
        when (index) {
            0 -> {
                SettingsFragment.bindPreferenceKey("SettingsProClick", preference)
                val link = LinkTargets.proTarget
                LinkOpener.open(fragment.requireActivity(), link)
            }
            else -> {
                val link = LinkTargets.secondaryTarget
                LinkOpener.open(fragment.requireActivity(), link)
            }
        }
    }
}
