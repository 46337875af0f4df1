/*
 * For each barcode, copies its display text to the clipboard when that setting is on. For the
 * listed value types, it then runs the action button's click listener when opening links is
 * enabled.
 */
package ui.result

import barcode.Barcode as Barcode2
import app.display.BarcodeDisplays
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import app.scanner3.ScannerSettings
import kotlinx.coroutines.flow.FlowCollector

class ResultActionsCollector(
    private val activity: ResultActivity
) : FlowCollector<Barcode2> {

    override suspend fun emit(value: Barcode2) {
        val title = BarcodeDisplays.text(activity, value)
        if (ScannerSettings.instance.copyToClipboardEnabled) {
            activity.copyToClipboard(title)
        }

        // Only these value types get an automatic action
        val hasAction = when (value.valueType.resultOrdinal) {
            8, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23 -> true
            else -> false
        }
        if (hasAction) {
            val clickListener = BarcodeDisplays.getActionClickListener(value)
            if (ScannerSettings.instance.openLinksEnabled) {
                // The listener is called directly with the action button view, just as a tap on
                // that button would call it.
                clickListener.onClick(activity.binding.bResultAction)
            }
        }
    }
}
