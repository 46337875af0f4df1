package app.barcode.history

import aa.M_2
import android.os.Bundle
import android.view.View
import app.ads.AdLayoutType
import app.ads.AdRegistry
import app.barcode.design.StringUtils
import barcode.Barcode2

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

    override fun openBarcodeResult(barcode: Barcode2) {
        super.openBarcodeResult(barcode)
        // The view model is released only after the base class has opened the result.
        viewModel2.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is active only while the view lifecycle is at least STARTED, and it is
        // cancelled with the view lifecycle's scope.
        M_2.P(androidx.lifecycle.w0_2.e(da.w0_2(viewModel2.barcodeFlow) { updateItems(it) }, getViewLifecycleOwner().getLifecycle(), androidx.lifecycle.u_2.STARTED), androidx.lifecycle.w0_2.h(getViewLifecycleOwner()))
        M_2.P(StringUtils.flowWithLifecycle(getViewLifecycleOwner(), "getViewLifecycleOwner(...)", da.w0_2(viewModel2.filteredBarcodesFlow) { updateItems(it) }, androidx.lifecycle.u_2.STARTED), androidx.lifecycle.w0_2.h(getViewLifecycleOwner()))
        // Search events are not gated by STARTED, so they are collected for the whole view
        // lifetime.
        M_2.P(da.w0_2(viewModel2.searchEventsFlow) { updateNativeAd(it) }, androidx.lifecycle.w0_2.h(getViewLifecycleOwner()))
        // Binding an ad starts the list-item ad registry, and unbinding releases the view model
        // before stopping it.
        adapter.onAdBoundListener = { isBound ->
            if (isBound) {
                AdRegistry.start(AdLayoutType.LIST_ITEM)
            } else {
                this@HistoryAllItemFragment.viewModel2.release()
                AdRegistry.stop(AdLayoutType.LIST_ITEM)
            }
        }
        // The last argument is the default-argument mask selecting which lifecycle callback is set
        G9.d_2.c(getLifecycle(), null, { AdRegistry.stop(AdLayoutType.LIST_ITEM) }, null, null, 55)
        // These two hooks observe the fragment lifecycle, not the view lifecycle used by the
        // collectors above.
        G9.d_2.c(getLifecycle(), null, null, { viewModel2.release() }, null, 47)
    }

    companion object
}
