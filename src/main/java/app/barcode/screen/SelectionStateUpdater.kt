/*
 * Opens the action sheet for the current selection. It takes the selected codes once from the
 * ViewModel and tells the sheet whether all of them or none of them are favorites. It then wires
 * the sheet's two actions to adding the selection to favorites and removing it from favorites.
 */
package app.barcode.screen

import androidx.lifecycle.lifecycleScope
import app.barcode.model.isFavorite
import app.sheet.ActionSheet
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal class SelectionStateUpdater(
    private val activity: MainScreenActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // first suspends until the first selection arrives, so the list read below is already
        // populated.
        val selectedBarcodes = activity.viewModel.selectedBarcodes
            .distinctUntilChanged()
            .first()

        val actionSheet = ActionSheet(
            activity,
            activity.selectedItemsCount,
            selectedBarcodes.all { it.isFavorite() },
            selectedBarcodes.none { it.isFavorite() },
        )

        actionSheet.firstAction = { activity.addSelectedToFavorites() }
        actionSheet.secondAction = { activity.removeSelectedFromFavorites() }
        actionSheet.show()
    }
}
