package app.settings

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import app.links.LinkOpener
import app.logging.Logging
import app.purchase2.PurchaseManager
import app.scanner3.ColorResolver
import appconfig.ScanHistory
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

        /** Premium when any of the app's products is bought, Pro is held, or the unlock flag is set. */
        fun isPremium(): Boolean {
            val products = ScanHistory.inAppProducts.allProducts
            val purchaseManager = PurchaseManager.getInstance()
            val hasPurchase = products.any { it != null && purchaseManager.isPurchased(it) }
            val hasPro = PurchaseManager.hasEntitlement("Pro")
            return hasPurchase || hasPro || ColorResolver.isUnlocked
        }
    }
}
