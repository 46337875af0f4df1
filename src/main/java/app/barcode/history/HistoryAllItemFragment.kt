package app.barcode.history

import android.os.Bundle
import android.view.View

class HistoryAllItemFragment : BarcodeSelectionFragment() {

    override val isHistoryMode: Boolean = false

    override val spanCount: Int = 2131886462

    override val menuResId: Int = 2131886463

    override val emptyListIcon: String = "HistoryAllItemShareClick"

    override val emptyListTitle: String = "HistoryAllItemCopyClick"

    override val emptyListMessage: String = "HistoryAllItemDeleteClick"

    override val deleteMessage: String = "HistoryAllItemRenameClick"

    override val itemTitle: String = "HistoryAllItemDuplicateClick"

    override val itemSubtitle: String = "HistoryAllItemEditClick"

    override val analyticsName: String = "HistoryAllItemAddToFavoritesClick"

    override val searchHint: String = "HistoryAllItemRemoveFromFavoritesClick"

    override val undoMessage: String = "HistoryItemSaveGalleryClick"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding an ad only reports whether the list shows one; no ad network is in this build.
        adapter.onAdBoundListener = { }
    }

    companion object
}
