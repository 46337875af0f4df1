package app.barcode.menu

import ui.result.ResultIntentFactory
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.display.BarcodeDisplays
import app.menu2.MenuBottomSheetDialogFragment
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
import app.main.AdsState
import app.history.HeaderItemDecoration
import app.history.ItemListAdapter
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentBarcodeListBinding
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import database.AppDatabaseHolder
import dialogs.MessageDialog
import dialogs.TitleInputDialog
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import format.BarcodeFormats
import repository.BarcodeRepository
import repository.BarcodeStyleRepository

/**
 * Base for barcode list screens. Subclasses supply the menu, the empty-state texts and icon, and
 * whether the list is in history mode.
 */
abstract class BarcodeListFragment : Fragment(R.layout.fragment_barcode_list) {

    val viewModel: BarcodeMenuViewModel by viewModels {
        viewModelFactory {
            initializer {
                val database = AppDatabaseHolder.database
                BarcodeMenuViewModel(BarcodeRepository(database), BarcodeStyleRepository(database))
            }
        }
    }

    lateinit var adapter: ItemListAdapter

    val binding: FragmentBarcodeListBinding
        get() = FragmentBarcodeListBinding.bind(requireView())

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

    /**
     * Shows what a menu command asks for, as ActionEventHandler does: the item menu is the menu
     * sheet (its choice comes back under REQUEST_KEY_BARCODE_ITEM_MENU_ITEM with the code under
     * ARGS_BARCODE); the rename and delete dialogs are the app's own; the system chooser stands in
     * for the share sheet.
     */
    private fun handleCommand(command: CodeEvent) {
        when (command) {
            is SelectItem -> onBarcodeSelected(command.barcode)
            is RouteBarcodeItemMenu -> {
                val barcode = command.barcode
                MenuBottomSheetDialogFragment.show(
                    childFragmentManager,
                    command.menuOptions,
                    "REQUEST_KEY_BARCODE_ITEM_MENU_ITEM",
                    BarcodeDisplays.title(barcode),
                    bundleOf("ARGS_BARCODE" to barcode),
                )
            }
            is RouteRenameDialog -> {
                val barcode = command.barcode
                val titleInputDialog = TitleInputDialog(requireActivity(), BarcodeFormats.displayText(barcode), R.string.create_codeset_message, R.string.add)
                // The dialog stays open on an invalid name; RenameCodeSuspend dismisses it.
                titleInputDialog.setListener { newTitle ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        RenameCodeSuspend(this@BarcodeListFragment, newTitle, barcode, titleInputDialog).invoke(this)
                    }
                }
                titleInputDialog.show()
            }
            is RouteDeleteDialog -> {
                val deleteDialog = MessageDialog(requireActivity(), titleResId = R.string.history_delete_title, messageResId = R.string.delete_message, positiveTextRes = R.string.action_delete)
                deleteDialog.onPositiveClick = { viewModel.deleteBarcode(command.barcode) }
                deleteDialog.show()
            }
            is RouteShareDialog -> {
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, command.barcode.rawValue)
                // The user asked for the share sheet, so it passes the app's gate on starting other apps.
                startActivity(Intent.createChooser(intent, getString(R.string.barcode_menu_share)).putExtra(AdsState.EXTRA_ALLOW_START_ACTIVITY, true))
            }
            is CopyToClipboard -> {
                val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                clipboard!!.setPrimaryClip(ClipData.newPlainText(BarcodeFormats.displayText(command.barcode), command.barcode.rawValue))
            }
            else -> Unit
        }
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
        items.map(::visibleItems).onEach { updateItems(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.shareFlow.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.messageFlow.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.renameEvents.onEach { }.launchIn(lifecycleScope)

        viewModel.errorEvents.onEach { }.launchIn(lifecycleScope)

        // Commands pass through only while the view is STARTED, so OpenResult never starts an
        // activity while the screen is in the background.
        viewModel.commandFlow
            .filterIsInstance<CodeEvent>()
            .onEach(::handleCommand)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun updateItems(items: List<Barcode>) {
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
