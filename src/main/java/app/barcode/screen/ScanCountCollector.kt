package app.barcode.screen

import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

/**
 * Shows the number of selected codes in the selection bar. retryCount mirrors the value last shown.
 * This is the collector that ScanCountCoroutine.java spells out as a compiled coroutine.
 */
class ScanCountCollector(private val activity: MainScreenActivity) : suspend (Int) -> Unit {

    override suspend fun invoke(count: Int) {
        activity.binding.countText.text = activity.getString(R.string.main_screen_selected_count, count)
        activity.retryCount = count
    }
}
