/*
 * Handles clicks on the main screen, with the action fixed at construction. Action 0 opens
 * settings, 1 launches the themes screen through the activity's content launcher, 2 starts
 * feedback, and any other value shows the privacy options form. Each branch reads shared
 * singletons or activity members directly, so those must be ready before the view can be clicked.
 */
package app.barcode.screen

import android.content.Intent
import android.net.Uri
import android.view.View
import app.callbacks.ConsentCallback
import app.scanner3.ScannerSettings
import app.theme.ModernDarkTheme
import app.theme.ModernLightTheme
import app.theme.Theme.ThemeResolver
import app.themes.Previews
import app.themes.ScreenThemes
import app.themes.Theme
import app.themes.Input as ThemesInput
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsContainerActivity
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentFormDismissListener
import feedback.FeedbackLauncher
import app.main.AdsState

class MainScreenClickListener2(
    private val activity: MainScreenActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.viewModel.release()
                val intent =
                    Intent(null as String?, null as Uri?, activity, SettingsContainerActivity::class.java)
                activity.startActivity(intent)
            }
            1 -> {
                val scannerSettings = ScannerSettings.instance
                val theme2 = scannerSettings.theme2
                val theme = ThemeResolver.resolve(theme2)
                // Only the two modern themes are mapped; any other resolved theme throws
                // NoWhenBranchMatchedException, so the click ends in a crash.
                val modernLight = if (theme == ModernLightTheme.modernLight) {
                    Theme.MODERN_LIGHT
                } else if (theme == ModernDarkTheme.modernDark) {
                    Theme.MODERN_DARK
                } else {
                    throw NoWhenBranchMatchedException()
                }
                val previewImages = Previews(
                    2131231329,
                    2131231328,
                    2131231329,
                    2131231328
                )
                val screenThemes = ScreenThemes(
                    2131952485,
                    2131952484
                )
                // The initial theme passed in is the one currently resolved from the scanner
                // settings, so the themes screen opens on the active choice.
                val themesInput =
                    ThemesInput(modernLight, previewImages, screenThemes, true, false, false, null, null, false, false)
                activity.contentLauncher.launch(themesInput)
                // Set on the activity's companion, so the flag is shared by every
                // MainScreenActivity instance rather than this one only.
                MainScreenActivity.ratingShown = true
            }
            2 -> {
                FeedbackLauncher.launch(activity, null)
            }
            else -> {
                val callback = ConsentCallback(
                    activity,
                    18
                )
                val consentManager = activity.consentManager
                val listeners = AdsState.instance.listeners
                // Each click of this branch adds the consent manager's listener to the shared
                // ads-state listener collection before the form is shown.
                listeners.add(consentManager.listener)
                val onConsentFormDismissedListener = ConsentFormDismissListener(consentManager, callback)
                // The form is shown on the consent manager's own activity, and its dismissal is
                // reported to a listener built from the consent manager and the callback.
                UserMessagingPlatform.showPrivacyOptionsForm(consentManager.activity, onConsentFormDismissedListener)
            }
        }
    }
}
