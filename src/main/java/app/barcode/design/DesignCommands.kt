package app.barcode.design

import ads.display.AdShowCommand
import android.content.Intent

/** The commands of the design screen, as its handlers name them. */
typealias DesignCommand = AdShowCommand

/** The edited code was stored again with its new style: the screen that opened the design shows it. */
object BarcodeUpdated : ResultScreenArgs

/** Open the image picker for a logo. */
object PickLogoImage : ResultScreenArgs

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
        else -> Unit
    }
}
