package app.events

import com.zenrolio.barcodeplus.ui.screen.settings.SettingsContainerActivity

/** Interstitial placements of leaving a screen with Back (InterstitialAds.show). */
object ResultActionHandler {
    @JvmField
    val resultBack = "result_back"

    @JvmField
    val settingsBack = SettingsContainerActivity.SETTINGS_BACK
}
