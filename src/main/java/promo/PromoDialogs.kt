/*
 * Shows the QR code styles and batch scanning promo sheets on the main screen and records in
 * preferences that they appeared. Before building and showing its dialog, each show method
 * launches a pipeline in the given scope. The pipeline filters the shared hint events, pairs each
 * event with the previous one to handle button clicks, stops at a condition from a result
 * listener, and logs a close when no choice was made. A Ref.BooleanRef created for each show links
 * the click step to the close step.
 */
package promo

import app.logging.Logging as StringUtils
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope as D_2
import androidx.lifecycle.withStateAtLeast
import app.main.BaseApplication
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import interactiondialog.InteractionDialogClosed
import interactionevents.InteractionDialogEvents
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import app.dialog.DialogBuilder
import interactiondialog.DialogImage as DialogIcon
import app.dialog.DialogButton as DialogText
import interactiondialog.DialogLayoutMode as DialogType
import interaction.ActionHintUi
import kotlin.jvm.internal.Ref
import app.barcode.screen.MainScreenMenuAction
import preferences.PromoCounters
import preferences.PromoPreferences
import app.scanner3.ScannerSettings
import app.theme.ModernDarkTheme
import app.theme.Theme

class PromoDialogs {
    /**
     * Shows the promos once the screen is first resumed (its splash screen gone): the QR code
     * styles, unless shown before, then batch scanning once that dialog has closed and the screen
     * is in front again. [onPositiveClicked] runs on a dialog's positive button; the dialogs'
     * events are collected in [scope], and nothing is shown once the screen is destroyed.
     */
    fun launchPromosWhenFirstInitialized(activity: MainScreenActivity, onPositiveClicked: MainScreenMenuAction, scope: D_2) {
        // The coroutine belongs to scope, so cancelling scope ends the waits below and nothing
        // further is shown.
        scope.launch {
            // Suspends until the lifecycle reaches RESUMED; the empty block serves only as that
            // wait.
            activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {}
            // showQrStylesPromo sets qrStylesShown, so once that promo has been shown this branch
            // is skipped.
            if (!PromoCounters.qrStylesShown) {
                showQrStylesPromo(activity, onPositiveClicked, scope)
                // Waits for the first InteractionDialogClosed on the shared dialog event flow
                // before moving on.
                InteractionDialogEvents.flow.first { it === InteractionDialogClosed }
                // Waits for RESUMED again so that the batch promo is not shown while the screen is
                // in the background.
                activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {}
            }
            showBatchPromo(activity, onPositiveClicked, scope)
        }
    }

    companion object {
    /**
     * Sets up the batch promo's event handling, shows the sheet, then marks promos as shown and
     * stores the counters.
     */
    @JvmStatic
    fun showBatchPromo(activity: Activity, onPositiveClicked: MainScreenMenuAction, scope: D_2) {
        // BatchClickHandler sets this on a positive or negative press, and BatchCloseHandler reads
        // it when the flow ends, so a close is logged only when no choice was made.
        val handled = Ref.BooleanRef()
        
        val events = ActionHintUi.events
        val dialogEvents = BatchEventFlow(events)
        val clickHandler = BatchClickHandler(onPositiveClicked, handled)
        // runningReduce passes each previous and new event to the click handler; the first event
        // is emitted without calling it.
        val flow = dialogEvents.runningReduce(clickHandler)
        val resultListener = BatchResultClickListener()
        // Collection stops at the first event for which BatchResultClickListener returns false.
        val resultFlow = flow.takeWhile(resultListener)
        val modalCallback = BatchCloseHandler(handled)
        val flow2 = resultFlow.onCompletion(modalCallback)
        // The pipeline is launched before the dialog is shown and runs until takeWhile stops it or
        // scope is cancelled, and either way the close handler runs.
        flow2.launchIn(scope)

        val title = activity.getString(R.string.batch_scanning)
        val builder = DialogBuilder(title)
        builder.icon = DialogIcon(R.drawable.ic_promo_batch)
        builder.message = activity.getString(R.string.promo_batch_scanning_message)
        builder.positiveText = DialogText(R.string.unlock)
        builder.negativeText = DialogText(R.string.later)
        builder.type = DialogType.SHEET
        // Resolve theme support
        val themeResolver = Theme
        val currentTheme = ScannerSettings.instance.theme2
        val resolvedTheme = themeResolver.resolve(currentTheme)
        // Only a resolved ModernDarkTheme turns on the dark style; any other resolved theme leaves
        // it false.
        val isDark = resolvedTheme is ModernDarkTheme
        builder.darkTheme = isDark
        builder.style = R.style.PromoBatchScanningText
        val dialog = builder.build()
        
        StringUtils.logInfo("PromoBatchScanningShow")
        InteractionDialog.show(activity, dialog)
        PromoPreferences.shown = true
        val pc = PromoCounters
        // launchCount is set one above sessionCount; for example, with a sessionCount of 4 it
        // becomes 5.
        pc.launchCount = pc.sessionCount + 1
        val app = BaseApplication.getInstance()
        // Stores the app's launch count as it stood when this promo appeared.
        pc.lastShownCount = app.userSettings.launchCount
    }
    
    /**
     * Uses the same setup as showBatchPromo with the QR styles handlers, icon, text and style,
     * then sets the flag that launchPromosWhenFirstInitialized checks.
     */
    @JvmStatic
    fun showQrStylesPromo(activity: MainScreenActivity, onPositiveClicked: MainScreenMenuAction, scope: D_2) {
        val handled = Ref.BooleanRef()
        
        val events = ActionHintUi.events
        val dialogEvents = QrStylesEventFlow(events)
        val clickHandler = QrStylesClickHandler(onPositiveClicked, handled)
        val flow = dialogEvents.runningReduce(clickHandler)
        val resultListener = QrStylesResultClickListener()
        val resultFlow = flow.takeWhile(resultListener)
        val modalCallback = QrStylesCloseHandler(handled)
        val flow2 = resultFlow.onCompletion(modalCallback)
        flow2.launchIn(scope)

        val title = activity.getString(R.string.qr_code_styles)
        val builder = DialogBuilder(title)
        builder.icon = DialogIcon(R.drawable.ic_promo_dalvelor)
        builder.message = activity.getString(R.string.promo_qr_styles_message)
        // The positive button reads "unlock" and runs onPositiveClicked through
        // QrStylesClickHandler.
        builder.positiveText = DialogText(R.string.unlock)
        builder.negativeText = DialogText(R.string.later)
        builder.type = DialogType.SHEET
        // Resolve theme support
        val themeResolver = Theme
        val currentTheme = ScannerSettings.instance.theme2
        val resolvedTheme = themeResolver.resolve(currentTheme)
        val isDark = resolvedTheme is ModernDarkTheme
        builder.darkTheme = isDark
        builder.style = R.style.PromoQrStylesText
        val dialog = builder.build()
        
        StringUtils.logInfo("PromoQrStylesShow")
        InteractionDialog.show(activity, dialog)
        val wasShown = PromoPreferences.shown
        val pc = PromoCounters
        // Setting qrStylesShown makes launchPromosWhenFirstInitialized skip this promo and go
        // straight to batch scanning.
        pc.qrStylesShown = true
        PromoPreferences.shown = true
    }
    }
}
