/*
 * Handles store search results by sending the first item's image link and title downstream, then
 * saving the new title and image for the current barcode through the view model's repositories.
 * Nothing is saved unless the current title differs from the result's title and is not custom.
 */
package ui.result

import app.search.StoresSearchResult
import kotlinx.coroutines.flow.FlowCollector
import storage.BarcodeSaver

class ContentUpdateCollector(
    private val downstream: FlowCollector<Pair<String?, String>?>,
    private val callerViewModel: ResultViewModel
) : FlowCollector<StoresSearchResult?> {

    override suspend fun emit(value: StoresSearchResult?) {
        // Returns with no effect when there is no first item or the result list is
        // empty.
        val firstResult = value?.value?.firstOrNull()?.second?.items?.firstOrNull() ?: return
        downstream.emit(Pair(firstResult.imageLink, firstResult.title))

        val currentState = callerViewModel.barcodeState.value
        // A null state, a matching title or a custom title ends here, so the downstream still gets
        // the pair but nothing is saved.
        if (currentState == null || currentState.title == firstResult.title || currentState.titleIsCustom) {
            return
        }

        val updatedState = callerViewModel.barcodeState.value?.copy(title = firstResult.title)
        if (updatedState != null) {
            callerViewModel.barcodeRepository.update(updatedState)
        }
        val imageUrl = firstResult.imageLink
        val currentBarcode = callerViewModel.barcodeState
            .value
        val currentValue = currentBarcode?.rawValue
        // If the raw value is missing, only the image update is skipped, because the title has
        // already been saved.
        if (currentBarcode == null || currentValue == null) {
            return
        }

        (callerViewModel.imageRepository as BarcodeSaver)
            .updateImage(currentValue, imageUrl)
    }
}
