package app.barcode.menu

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.history.DividerItemDecoration
import app.history.GravityItemAnimator
import app.history.HeaderItemDecoration
import app.history.ItemListAdapter
import app.purchase2.PurchaseManager
import app.viewbinding3.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentBarcodeListBinding
import com.zenrolio.barcodeplus.domain.model.barcode.Barcode
import com.zenrolio.barcodeplus.ui.screen.barcode.list.BarcodeListCommand
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base for barcode list screens. Subclasses supply the menu, the empty-state texts and icon, and
 * whether the list is in history mode.
 */
abstract class BarcodeListFragment : Fragment(R.layout.fragment_barcode_list) {

    val viewModel: BarcodeMenuViewModel by viewModels()

    lateinit var adapter: ItemListAdapter

    val binding: FragmentBarcodeListBinding by viewBinding()

    val lazyValue = lazy(FragmentAction(this, 1))

    abstract val menuResId: Int

    abstract val emptyListTitle: String

    abstract val emptyListMessage: String

    abstract val emptyListIcon: Int

    abstract val deleteMessage: String

    abstract val undoMessage: String

    abstract val searchHint: String

    abstract val itemTitle: String

    abstract val itemSubtitle: String

    abstract val screenName: String

    abstract val analyticsName: String

    abstract val isHistoryMode: Boolean

    open fun onBarcodeSelected(barcode: Barcode) = Unit

    open fun onBarcodeItemClicked(barcode: Barcode) {
        // isCreated and isFromHistory are always opposite values, both chosen by isHistoryMode.
        startActivity(
            ResultActivity.createIntent(
                context = requireContext(),
                barcodeId = barcode.barcodeId,
                styleId = barcode.styleId,
                openMenu = false,
                shouldGoBackToMenu = false,
                isCreated = !isHistoryMode,
                isFromHistory = isHistoryMode,
            )
        )
    }

    private fun handleCommand(command: BarcodeListCommand) {
        if (command is BarcodeListCommand.OpenResult) {
            onBarcodeItemClicked(command.barcode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentResultListener("REQUEST_KEY_BARCODE_ITEM_MENU_ITEM", FragmentResultAction(this, 0))

        binding.list.apply {
            // The adapter is also kept in a field because updateItems reads it. The field must be
            // set before itemsFlow is collected below.
            adapter = ItemListAdapter(
                bannerClick = viewModel::onBlackFridayBannerClicked,
                onContentElementClicked = ::onBarcodeItemClicked,
                onMenuElementClicked = viewModel::onBarcodeItemMenuClicked,
            ).also { this@BarcodeListFragment.adapter = it }
            itemAnimator = GravityItemAnimator()
            addItemDecoration(
                DividerItemDecoration(
                    divider = checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)),
                )
            )

            addItemDecoration(HeaderItemDecoration(requireContext()))
        }

        val purchaseListener = FragmentAction(this, 0)
        PurchaseManager.instance().observeStatus(viewLifecycleOwner, onSubscribeAction = { purchaseListener() })

        viewModel.saveEventsFlow.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.itemsFlow.onEach { updateItems(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.addEvents.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.messageFlow.onEach { }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.renameEvents.onEach { }.launchIn(lifecycleScope)

        viewModel.errorEvents.onEach { }.launchIn(lifecycleScope)

        // Commands pass through only while the view is STARTED, so OpenResult never starts an
        // activity while the screen is in the background.
        viewModel.commands
            .filterIsInstance<BarcodeListCommand>()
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

    companion object
}
