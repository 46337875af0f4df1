/*
 * Shows only the favorite barcodes in a selectable list, reusing the selection fragment's tracker
 * and delete flow and reading its data from the activity-wide view model. The overrides configure
 * the base list; menuResId and spanCount become the action and secondary action texts of selection
 * mode.
 */
package app.barcode.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HistoryFavoriteFragment : BarcodeSelectionFragment() {

    override val searchHint = "HistoryFavoriteItemDeleteClick"

    override val deleteMessage = "HistoryFavoriteItemRenameClick"

    override val undoMessage = "HistoryFavoriteItemSaveGalleryClick"

    override val emptyListTitle = "HistoryFavoriteItemCopyClick"

    override val emptyListMessage = "HistoryFavoriteItemRemoveFromFavoritesClick"

    override val emptyListIcon = "HistoryFavoriteItemShareClick"

    override val menuResId = R.string.remove_from_favorites

    override val spanCount = R.string.remove_favorites

    override val itemTitle = "HistoryFavoriteItemDuplicateClick"

    override val itemSubtitle = "HistoryFavoriteItemEditClick"

    override val analyticsName: String
        get() = "HistoryFavoriteItemRemoveFavoritesClick"

    override val isHistoryMode: Boolean = true

    override val selectionEnabled = true

    /** Only the codes marked as favorite. */
    override fun visibleItems(items: List<Barcode>): List<Barcode> = items.filter { it.isFavorite }

    override fun onViewCreated(view: View, b: Bundle?) {
        // The base call builds the selection tracker and its collectors; this method then only
        // adds list updates.
        super.onViewCreated(view, b)
        // Both flows push into updateItems, so whichever emitted last decides the list; collection
        // ends with the view's lifecycle.
        viewModel2.sortedBarcodes
            .onEach(::updateItems)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel2.filteredBarcodes
            .onEach(::updateItems)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        fun newInstance() = HistoryFavoriteFragment()
    }
}
