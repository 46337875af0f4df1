package app.barcode.design

import ads.display.AdShowCommand
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogBuilder
import app.dialog.DialogButton
import app.dialog.DialogEvent
import app.logging.Logging
import app.scanner3.ScannerSettings
import app.theme.ModernDarkTheme
import app.theme.Theme as AppTheme
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import interaction.ActionHintUi
import interactiondialog.DialogLayoutMode as DialogType
import interactiondialog.InteractionDialogClosed
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile

/** The commands of the design screen, as its handlers name them. */
typealias DesignCommand = AdShowCommand

/** The edited code was stored again with its new style: the screen that opened the design shows it. */
object BarcodeUpdated : ResultScreenArgs

/** Open the image picker for a logo. */
object PickLogoImage : ResultScreenArgs

/** Ask the custom logo survey (the add-logo tile while adding a logo is not offered). */
object ShowCustomLogoSurvey : ResultScreenArgs

/** The logo survey was answered (SurveyAnswerHandler): the "feedback sent" message follows. */
object DelayedUpdate : ResultScreenArgs

/**
 * Carries out a command of the view model on the design screen. A new code opens the result
 * screen with the stored code and style (the result screen's extras, as ResultIntentFactory
 * writes them); an updated code returns to the screen it came from.
 */
fun AdShowCommand.execute(fragment: QrCodeDesignFragment) {
    val activity = fragment.requireActivity()
    when (this) {
        is OpenResultScreenArgs -> {
            activity.startActivity(
                Intent().setClassName(activity, "com.zenrolio.barcodeplus.ui.screen.result.ResultActivity")
                    .putExtra("BARCODE_RESULT", newBarcodeId)
                    .putExtra("BARCODE_STYLE_RESULT", styleId)
            )
            activity.finish()
        }
        BarcodeUpdated -> activity.finish()
        is OpenColorPickerDialog -> fragment.openColorPicker(codePart, colorStyle)
        is LaunchSubscriptionFlow -> fragment.openPaywall(placement)
        PickLogoImage -> fragment.pickLogoImage()
        ShowCustomLogoSurvey -> {
            val receiver = fragment
            // Answers are collected in the view lifecycle scope, so collection stops when
            // the view is destroyed. It is launched before the dialog is shown so an
            // answer given in the dialog is not missed.
            val answers = ActionHintUi.events
            val answersFlow = answers.filterIsInstance<DialogEvent>()
            val onAnswer = SurveyAnswerHandler(receiver, null)
            @Suppress("UNCHECKED_CAST")
            val transformedFlow = answersFlow.onEach(onAnswer as suspend (DialogEvent) -> Unit)
            val handledFlow = transformedFlow.takeWhile { it !== InteractionDialogClosed }
            val viewLifecycleOwner = receiver.viewLifecycleOwner
            handledFlow.launchIn(viewLifecycleOwner.lifecycleScope)
            val title = receiver.getString(2131886947)
            val builder = DialogBuilder(title)
            builder.message = receiver.getString(2131886943)
            builder.type = DialogType.SHEET
            builder.positiveText = DialogButton(2131886945)
            builder.negativeText = DialogButton(2131886944)
            val themeName = ScannerSettings.instance.theme2
            builder.darkTheme = AppTheme.resolve(themeName) is ModernDarkTheme
            builder.style = 2131952346
            val config = builder.build()
            Logging.logInfo("CustomLogoSurveyShow")
            InteractionDialog.show(activity, config)
        }
        // The update runs 300 ms later on the root view's handler, and only while the
        // view is attached.
        DelayedUpdate -> fragment.requireView().postDelayed(FeedbackSentRunnable(fragment), 300L)
        else -> Unit
    }
}
