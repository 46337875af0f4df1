package app.barcode.design

import com.zenrolio.barcodeplus.helper.ads.nativead.NativeAdController
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the commands whose screen is in the given list.
class FilteringCollector2(
    val collector: FlowCollector<Any?>,
    val types: List<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values that are not Commands throw ClassCastException. Matching values are passed on in
        // order.
        val command = value as NativeAdController.Command
        if (types.contains(command.screen)) {
            collector.emit(value)
        }
    }
}
