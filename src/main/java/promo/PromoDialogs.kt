package promo

import aa.M_2
import analytics.StringUtils
import android.app.Activity
import androidx.lifecycle.D_2
import app.main.BaseApplication
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import da.V_2
import da.w_2
import da.x0_2
import dialog.DialogBuilder
import dialog.DialogIcon
import dialog.DialogText
import dialog.DialogType
import interaction.ActionHintUi
import kotlin.jvm.internal.Ref
import app.barcode.screen.MainScreenMenuAction
import preferences.PromoCounters
import preferences.PromoPreferences
import app.scanner3.ScannerSettings
import app.theme.ModernDarkTheme
import app.theme.Theme

object PromoDialogs {
    @JvmStatic
    fun showBatchPromo(activity: Activity, onPositiveClicked: MainScreenMenuAction, scope: D_2) {
        // Shared by the click and close handlers. Positive or negative clicks set it, and the
        // close log reads it.
        val handled = Ref.BooleanRef()
        
        val events = ActionHintUi.events
        val dialogEvents = BatchEventFlow(events)
        val clickHandler = BatchClickHandler(onPositiveClicked, handled)
        // Clicks pass through clickHandler before the result listener and the close handler.
        val flow = x0_2(dialogEvents, clickHandler)
        val resultListener = BatchResultClickListener(2, null)
        val resultFlow = V_2(flow, resultListener)
        val modalCallback = BatchCloseHandler(handled)
        val flow2 = w_2(resultFlow, modalCallback)
        M_2.P(flow2, scope)

        val title = activity.getString(R.string.batch_scanning)
        val builder = DialogBuilder(title)
        builder.icon = DialogIcon(R.drawable.ic_promo_batch)
        builder.message = activity.getString(R.string.promo_batch_scanning_message)
        builder.positiveText = DialogText(R.string.unlock)
        builder.negativeText = DialogText(R.string.later)
        builder.setType(DialogType.SHEET)
        // Resolve theme support
        val themeResolver = Theme
        val currentTheme = ScannerSettings.themeName
        val resolvedTheme = themeResolver.resolve(currentTheme)
        // Only ModernDarkTheme counts as dark. Any other resolved theme gives a light dialog.
        val isDark = resolvedTheme is ModernDarkTheme
        builder.darkTheme = isDark
        builder.style = R.style.PromoBatchScanningText
        val dialog = builder.build()
        
        StringUtils.logMessage("PromoBatchScanningShow")
        InteractionDialog.show(activity, dialog)
        // These preference and counter updates run after the dialog is handed off for display.
        PromoPreferences.shown = true
        val pc = PromoCounters
        // Assigned rather than incremented. With sessionCount 4, launchCount becomes 5.
        pc.launchCount = pc.sessionCount + 1
        val app = BaseApplication.getInstance()
        // Stores the ad manager count as it stood when this promo appeared.
        pc.lastShownCount = app.adManager.getCount()
    }
    
    @JvmStatic
    fun showQrStylesPromo(activity: MainScreenActivity, onPositiveClicked: MainScreenMenuAction, scope: D_2) {
        val handled = Ref.BooleanRef()
        
        val events = ActionHintUi.events
        val dialogEvents = QrStylesEventFlow(events)
        val clickHandler = QrStylesClickHandler(onPositiveClicked, handled)
        val flow = x0_2(dialogEvents, clickHandler)
        val resultListener = QrStylesResultClickListener(2, null)
        val resultFlow = V_2(flow, resultListener)
        val modalCallback = QrStylesCloseHandler(handled)
        val flow2 = w_2(resultFlow, modalCallback)
        M_2.P(flow2, scope)

        val title = activity.getString(R.string.qr_code_styles)
        val builder = DialogBuilder(title)
        builder.icon = DialogIcon(R.drawable.ic_promo_dalvelor)
        builder.message = activity.getString(R.string.promo_qr_styles_message)
        // The positive button reads "close" but still runs onPositiveClicked through
        // QrStylesClickHandler.
        builder.positiveText = DialogText(R.string.close)
        builder.negativeText = DialogText(R.string.later)
        builder.setType(DialogType.SHEET)
        // Resolve theme support
        val themeResolver = Theme
        val currentTheme = ScannerSettings.themeName
        val resolvedTheme = themeResolver.resolve(currentTheme)
        val isDark = resolvedTheme is ModernDarkTheme
        builder.darkTheme = isDark
        builder.style = R.style.PromoQrStylesText
        val dialog = builder.build()
        
        StringUtils.logMessage("PromoQrStylesShow")
        InteractionDialog.show(activity, dialog)
        val wasShown = PromoPreferences.shown
        val pc = PromoCounters
        // This promo sets its own flag plus the shared shown flag. Unlike the batch promo, it
        // updates no counters.
        pc.qrStylesShown = true
        PromoPreferences.shown = true
    }
}
