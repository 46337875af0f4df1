/*
 * Builds and shows a privacy-policy dialog on the main screen when ColorResolver.enabled is set;
 * otherwise run does nothing. The builder is configured step by step, then built and handed to
 * InteractionDialog.
 */
package app.barcode.screen

import app.dialog.DialogBuilder
import app.dialog.DialogButton
import app.dialog.DialogIcon
import app.dialog.DialogType
import app.scanner3.ColorResolver
import app.scanner3.ScannerSettings
import app.theme.ModernDarkTheme
import app.theme.Theme
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

class ShowDialogJob(private val screen: MainScreenActivity) {
    suspend fun run() {
        if (ColorResolver.enabled) {
            // The message joins three strings: the first, then a newline, then the privacy policy
            // text, then a space, then the agree-terms text.
            val ticker = screen.getString(2131886980) + "\n" +
                    screen.getString(R.string.privacy_policy) +
                    " " +
                    screen.getString(R.string.dialog_agree_terms)
            val builder = DialogBuilder(ticker)

            builder.setIcon(DialogIcon(R.drawable.ic_privacy_policy))
            builder.setTitle(screen.getString(R.string.action_privacy))
            builder.setPositiveButton(DialogButton(android.R.string.ok))
            DialogType.DIALOG
            builder.setCancelable()

            val theme = Theme.fromName(ScannerSettings.instance.getTheme2())
            // Dark styling is used only when the saved theme resolves to ModernDarkTheme.
            builder.setDarkThemeEnabled(theme is ModernDarkTheme)
            builder.setDismissible();
            builder.setAnimated()

            val dialog = builder.build()
            InteractionDialog.startInteraction(screen, dialog)

        }
    }
}
