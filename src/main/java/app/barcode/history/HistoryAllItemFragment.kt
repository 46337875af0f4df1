/*
 * Shows the full barcode history on top of BarcodeSelectionFragment. The constant overrides
 * configure the shared screen, and the rest wires view-model flows and list-item ad playback to
 * lifecycles. Ad playback starts when the adapter binds an ad and stops on unbind or pause.
 * viewModel2.release() is called on item click, on ad unbind and on destroy.
 */
package app.barcode.history

import ads.AdLayoutType
import ads.AdRegistry
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.barcode.menu.ActionEventHandler
import barcode.Barcode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycleext.observeLifecycle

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

    override fun onBarcodeItemClicked(barcode: Barcode) {
        // Base click handling runs before release().
        super.onBarcodeItemClicked(barcode)
        viewModel2.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These two hooks observe the fragment lifecycle, not the view lifecycle used by the
        // collectors in onViewCreated.
        lifecycle.observeLifecycle(onPause = { AdRegistry.stop(AdLayoutType.LIST_ITEM) })
        lifecycle.observeLifecycle(onDestroy = { viewModel2.release() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sorted and filtered lists are collected only while the view is at least STARTED, and
        // collection restarts on each return to STARTED. launchIn on the view scope cancels both
        // when the view is destroyed.
        viewModel2.sortedBarcodes.onEach(ActionEventHandler(1, this)).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel2.filteredBarcodes.onEach(ActionEventHandler(2, this)).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)
        // Search events skip flowWithLifecycle, so they are handled for the whole view lifetime,
        // even while stopped.
        viewModel2.searchEventsFlow.onEach(ActionEventHandler(3, this)).launchIn(viewLifecycleOwner.lifecycleScope)
        // Binding an ad starts list-item ad playback, while unbinding releases the view model and
        // stops playback.
        adapter.onAdBoundListener = { isBound ->
            if (isBound) {
                AdRegistry.start(AdLayoutType.LIST_ITEM)
            } else {
                this@HistoryAllItemFragment.viewModel2.release()
                AdRegistry.stop(AdLayoutType.LIST_ITEM)
            }
        }
    }

    companion object
}
