package app.barcode.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HistoryFavoriteFragment : BarcodeSelectionFragment() {

    /**
     * Each of these overrides returns a distinct constant identifier string.
     */
    override fun getSearchHint() = "HistoryFavoriteItemDeleteClick"

    override fun getDeleteMessage() = "HistoryFavoriteItemRenameClick"

    override fun getUndoMessage() = "HistoryFavoriteItemSaveGalleryClick"

    override fun getEmptyListTitle() = "HistoryFavoriteItemCopyClick"

    override fun getEmptyListMessage() = "HistoryFavoriteItemRemoveFromFavoritesClick"

    override fun getEmptyListIcon() = "HistoryFavoriteItemShareClick"

    /**
     * menuResId and spanCount are string resources that the base class loads into actionText and
     * secondaryActionText.
     */
    override val menuResId = R.string.remove_from_favorites

    override val spanCount = R.string.remove_favorites

    override fun getItemTitle() = "HistoryFavoriteItemDuplicateClick"

    override fun getItemSubtitle() = "HistoryFavoriteItemEditClick"

    override val analyticsName: String
        get() = "HistoryFavoriteItemRemoveFavoritesClick"

    override val selectionEnabled = true

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        // Both the full list and the filtered list feed updateItems, so the most recent emission
        // from either one decides what is shown.
        viewModel2.barcodesFlow
            .onEach(::updateItems)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel2.filteredBarcodesState
            .onEach(::updateItems)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        fun newInstance() = HistoryFavoriteFragment()
    }
}
