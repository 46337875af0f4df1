/*
 * A one-argument lambda whose i selects the behaviour. With 0 it ignores the argument, sets the
 * helper's cancel callback and shows the helper. Any other value adds an event parameter to the
 * ParamsBuilder it is given.
 */
package app.scanner

import app.analytics.EventParam
import app.logging.ParamsBuilder
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity

class ScannerLoggingCallback(
    val activity: ScannerActivity,
    val i: Int
) : (Any?) -> Unit {
    override fun invoke(params: Any?) {
        when (i) {
            0 -> {
                // On cancel, setup callback 2 launches BatchClearFlow in the view model's scope on
                // Dispatchers.IO.
                activity.helper.onCancelCallback = ScannerSetupCallback(activity, 2)
                activity.helper.show()
            }
            1 -> {
                // These branches require a ParamsBuilder argument, and any other argument throws
                // ClassCastException.
                val builder = params as ParamsBuilder
                val isEnabled = !activity.camera.torchEnabledState.value
                builder.addParam(ParamsBuilder.boolParam("isEnabled", isEnabled))
            }
            else -> {
                val builder = params as ParamsBuilder
                val size = activity.scannerViewModel.getBarcodeIds().size
                val param = EventParam.of(size, "result")
                builder.addParam(param)
            }
        }
    }
}
