/*
 * Flips the favourite flag of the barcode in the view model and writes the changed copy back
 * through the repository; it does nothing while no barcode is loaded.
 */
package ui.result

import kotlinx.coroutines.CoroutineScope

class ResultFavoriteToggle(private val viewModel: ResultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = viewModel.barcodeState.value
        if (value != null) {
            val value2 = value.copy(isFavorite = !value.isFavorite)
            viewModel.barcodeRepository.update(value2)
        }
    }
}
