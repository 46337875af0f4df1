package app.barcode.menu

import ui.result.ResultIntentFactory
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.history.DividerItemDecoration
import app.history.HeaderItemDecoration
import app.history.ItemListAdapter
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentBarcodeListBinding
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import database.AppDatabaseHolder
import dialogs.MessageDialog
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Base for barcode list screens. Subclasses supply the menu, the empty-state texts and icon, and
 * whether the list is in history mode.
 */
abstract class BarcodeListFragment : Fragment(R.layout.fragment_barcode_list) {

    val viewModel: BarcodeMenuViewModel by viewModels {
        viewModelFactory {
            initializer {
                ActionLambda(0, AppDatabaseHolder.database, this@BarcodeListFragment).invoke(this) as BarcodeMenuViewModel
            }
        }
    }

    lateinit var adapter: ItemListAdapter

    val binding: FragmentBarcodeListBinding
        get() = FragmentBarcodeListBinding.bind(requireView())

    // The delete confirmation: its left button deletes through the cancel callback, the right one
    // only closes it; not being cancelable keeps back and outside taps from closing it as a delete.
    val lazyValue = lazy { MessageDialog(requireActivity(), titleResId = R.string.history_delete_title, messageResId = R.string.delete_message, positiveTextRes = android.R.string.cancel, negativeTextRes = R.string.action_delete, cancelable = false) }

    abstract val menuResId: Int

    abstract val emptyListTitle: String

    abstract val emptyListMessage: String

    abstract val emptyListIcon: String

    abstract val deleteMessage: String

    abstract val undoMessage: String

    abstract val searchHint: String

    abstract val itemTitle: String

    abstract val itemSubtitle: String

    abstract val analyticsName: String

    abstract val isHistoryMode: Boolean

    /** Whether the list offers selection; the favourites list says so. */
    open val selectionEnabled = false

    open fun onBarcodeSelected(barcode: Barcode) = Unit

    /** The rows this list shows out of every stored barcode; all of them unless overridden. */
    open fun visibleItems(items: List<Barcode>): List<Barcode> = items

    open fun onBarcodeItemClicked(barcode: Barcode) {
        // isCreated and isFromHistory are always opposite values, both chosen by isHistoryMode.
        // The factory's keys: OPENED_FROM_CREATE_CODE is isCreated, OPENED_FROM_HISTORY is isFromHistory.
        startActivity(
            ResultIntentFactory.createIntent(
                context = requireContext(),
                barcodeId = barcode.id,
                styleId = barcode.styleId,
                addFocusHighlight = !isHistoryMode,
                openLinkImmediately = isHistoryMode,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu sheet is shown on this fragment's child manager, so its result comes back there.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_BARCODE_ITEM_MENU_ITEM", viewLifecycleOwner, MenuActionHandler(this, 0)::invoke)

        binding.list.apply {
            // The adapter is also kept in a field because updateItems reads it. The field must be
            // set before itemsFlow is collected below.
            adapter = ItemListAdapter(
                onBlackFridayBannerClickListener = {},
                onItemClickListener = ItemActionAdapter(0, this@BarcodeListFragment),
                onItemMenuClickListener = ItemActionAdapter(1, viewModel),
            ).also { this@BarcodeListFragment.adapter = it }
            addItemDecoration(
                DividerItemDecoration(
                    divider = checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)),
                )
            )

            addItemDecoration(HeaderItemDecoration(requireContext()))
        }

        viewModel.saveEventsFlow.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        // On the main screen the list shows only the codes its search lets through.
        val shownOnHost = (activity as? MainScreenActivity)?.viewModel?.filteredBarcodes?.map { list -> list.map { it.id }.toSet() }
        val items = if (shownOnHost == null) viewModel.itemsFlow else combine(viewModel.itemsFlow, shownOnHost) { list, ids -> list.filter { it.id in ids } }
        items.onEach { updateItems(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.shareFlow.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.messageFlow.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.renameEvents.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorEvents.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Commands pass through only while the view is STARTED, so OpenResult never starts an
        // activity while the screen is in the background.
        viewModel.commandFlow
            .filterIsInstance<CodeEvent>()
            .onEach(ActionEventHandler(0, this))
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun updateItems(barcodes: List<Barcode>) {
        // Every list the fragment is given shows only the rows this list keeps.
        val items = visibleItems(barcodes)
        // Read before adapter.updateItems so the comparison is against the items still on screen.
        val previousItems = adapter.rawItems
        binding.list.isVisible = items.isNotEmpty()
        binding.emptyListViews.isVisible = items.isEmpty()
        // Scroll only when a different item now heads the list, judged by its time. If either the
        // old or the new list is empty, the position is left alone.
        if (previousItems.isNotEmpty() && items.isNotEmpty() && previousItems[0].time != items[0].time) {
            val list = binding.list
            // A visible fragment animates to the top. A hidden one jumps there, so it already
            // shows the newest item when it appears.
            if (isVisible) {
                val layoutManager = list.layoutManager
                // A running smooth scroll is stopped first so the new one starts from the current
                // offset toward position 0.
                if (layoutManager != null && layoutManager.isSmoothScrolling) {
                    list.stopScroll()
                }
                list.smoothScrollToPosition(0)
            } else {
                list.scrollToPosition(0)
            }
        }
        adapter.updateItems(items)
    }

}
