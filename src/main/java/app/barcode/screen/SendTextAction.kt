/*
 * Pushes the given text into the view model's searchText flow.
 */
package app.barcode.screen

class SendTextAction(
    private val viewModel: BarcodeListViewModel,
    private val text: String
) {

    suspend operator fun invoke() {
        viewModel.searchText.emit(text)
    }
}
