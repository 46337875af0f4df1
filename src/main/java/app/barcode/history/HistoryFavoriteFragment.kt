package app.barcode.history

import barcode.Barcode
import com.zenrolio.barcodeplus.R

class HistoryFavoriteFragment : BarcodeSelectionFragment() {

    /**
     * Each of these overrides returns a distinct constant identifier string.
     */
    override val searchHint = "HistoryFavoriteItemDeleteClick"

    override val deleteMessage = "HistoryFavoriteItemRenameClick"

    override val undoMessage = "HistoryFavoriteItemSaveGalleryClick"

    override val emptyListTitle = "HistoryFavoriteItemCopyClick"

    override val emptyListMessage = "HistoryFavoriteItemRemoveFromFavoritesClick"

    override val emptyListIcon = "HistoryFavoriteItemShareClick"

    /**
     * menuResId and spanCount are string resources that the base class loads into actionText and
     * secondaryActionText.
     */
    override val menuResId = R.string.remove_from_favorites

    override val spanCount = R.string.remove_favorites

    override val itemTitle = "HistoryFavoriteItemDuplicateClick"

    override val itemSubtitle = "HistoryFavoriteItemEditClick"

    override val analyticsName: String
        get() = "HistoryFavoriteItemRemoveFavoritesClick"

    override val isHistoryMode: Boolean = true

    /** Only the codes marked as favorite. */
    override fun visibleItems(items: List<Barcode>): List<Barcode> = items.filter { it.isFavorite }

    companion object {
        fun newInstance() = HistoryFavoriteFragment()
    }
}
