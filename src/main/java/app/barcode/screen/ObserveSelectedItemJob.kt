/*
 * Pushes item into viewModel.nativeAd, skipping the emit when the current value already equals it.
 */
package app.barcode.screen

class ObserveSelectedItemJob(
    private val viewModel: BarcodeListViewModel,
    private val item: NativeAd
) {
    suspend fun run() {
        if (viewModel.nativeAd.value != item) {
            viewModel.nativeAd.emit(item)
        }
    }
}
