package app.settings

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import app.links.LinkOpener
import app.logging.Logging
import app.scanner3.ColorResolver
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment

/**
 * Click listener of the batch scanning box. Batch scanning is a premium feature: without premium
 * the toggle is reverted and the paywall opens; with it the new state is logged.
 */
class PremiumGate(
    val checkBox: CheckBoxPreference,
    val fragment: SettingsFragment,
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        if (!isPremium()) {
            checkBox.isChecked = false
            LinkOpener.open(fragment.requireActivity(), PLACEMENT)
        } else {
            // Event name follows the box state after the toggle.
            Logging.logNamedEvent(if (checkBox.isChecked) "SettingsBatchScanningActivate" else "SettingsBatchScanningDeactivate") {}
        }
        return true
    }

    companion object {
        const val PLACEMENT = "settings_batch_scanning"

        /**
         * Whether a purchase or the Pro entitlement is held. The answer comes from the purchase
         * manager of the subscription area; until that is in the build no purchase is known, so
         * the user counts as unpaid.
         */
        var purchaseCheck: () -> Boolean = { false }

        /** Premium when something is bought, Pro is held, or the unlock flag is set. */
        fun isPremium(): Boolean = purchaseCheck() || ColorResolver.isUnlocked
    }
}
