/*
 * Shows the codes from a batch scan as a selectable list, lets the user delete a selection or open
 * the scanner with every listed id, and routes menu results to handlers. State lives in two
 * activity-scoped view models: BarcodeShareViewModel supplies the list, the selection-mode flag
 * and the count, and BarcodeMenuViewModel deletes codes and emits toasts and commands.
 * onViewCreated wires views, fragment result listeners and flow collectors, all tied to the view
 * lifecycle; the adapter, selection tracker and controllers are created lazily on first use.
 */
package com.zenrolio.barcodeplus.ui.screen.result.batch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.logging.Logging
import app.barcode.menu.ActionLambda
import app.barcode.menu.BarcodeMenuViewModel
import app.barcode.share.BarcodeShareViewModel
import app.barcode.share.SaveButtonInsetsController
import app.history.GravityItemAnimator
import app.history.ItemListAdapter
import app.history.DividerItemDecoration as ListDividerDecoration
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentBatchScanResultBinding
import com.zenrolio.barcodeplus.ui.screen.barcode.list.BarcodeListCommand
import a3.SelectionTracker
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.barcode.share.BatchResultMenuHandler
import app.barcode.share.BatchScanResultCallback
import app.barcode.share.BatchScanResultClickListener
import app.barcode.share.BatchScanResultSupplier
import database.AppDatabaseHolder
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import dialogs.MessageDialog
import app.viewbinding3.viewBinding
import app.extensions.doOnApplyWindowInsets
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.result.UiEventHandler

class BatchScanResultFragment : Fragment(R.layout.fragment_batch_scan_result) {
    val binding by viewBinding(FragmentBatchScanResultBinding::bind)

    val viewModel by activityViewModels<BarcodeShareViewModel> { BarcodeShareViewModel.Factory }

    /**
     * The factory runs only if the activity's store has no BarcodeMenuViewModel yet; otherwise the
     * existing instance is returned, so the fragment captured by ActionLambda is whichever one
     * created it first.
     */
    val sharedViewModel by activityViewModels<BarcodeMenuViewModel> {
        viewModelFactory {
            initializer {
                ActionLambda(0, AppDatabaseHolder.database, this@BatchScanResultFragment).invoke(this) as BarcodeMenuViewModel
            }
        }
    }

    /**
     * Created on first access; onViewCreated attaches it to the list and hands it the selection
     * tracker.
     */
    val adapter by lazy {
        BatchScanResultSupplier(this, 3).invoke() as ItemListAdapter
    }

    @Suppress("UNCHECKED_CAST")
    val selectionController by lazy {
        // Keys are Long, matching the Barcode ids that showDeleteConfirmation checks with
        // isSelected.
        BatchScanResultSupplier(this, 2).invoke() as SelectionTracker<Long>
    }

    /**
     * Built on the first delete request, so requireActivity runs only once the fragment is
     * attached.
     */
    internal val confirmDialog by lazy {
        MessageDialog(
            requireActivity(),
                titleResId = R.string.delete_codes,
                messageResId = R.string.are_you_sure_you_want_to_delete_this_code,
                positiveTextRes = R.string.delete,
        )
    }

    val commandViewModel by lazy { BatchScanResultSupplier(this, 1).invoke() as SaveButtonInsetsController }

    val barcodeClickListener: (Barcode) -> Unit = { BatchScanResultCallback(this, 0).invoke(it) }

    val clickOnCodeEvent = "BatchScanResultsClickOnCode"
    val favoritesClickEvent = "BatchScanResultsCodeFavoritesClick"
    val copyClickEvent = "BatchScanResultsCodeCopyClick"
    val deleteClickEvent = "BatchScanResultsCodeDeleteClick"
    val shareClickEvent = "BatchScanResultsCodeShareClick"
    val saveClickEvent = "BatchScanResultsCodeSaveClick"
    val renameClickEvent = "BatchScanResultsCodeRenameClick"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // isLoading is the flag that also drives toggleSelectionMode, so while it is true Back
        // clears the selection instead of leaving. Otherwise the callback disables itself before
        // re-dispatching; left enabled, it would receive that same Back again and the activity
        // would never handle it.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (viewModel.isLoading.value) {
                clearSelection()
            } else {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Reading commandViewModel here creates it if onViewCreated never ran, then stops its spring
     * animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        commandViewModel.springAnimation.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val saveButton = binding.saveButton
        // Read once before any inset pass, so each pass adds the navigation bar to the layout's
        // margin rather than to an already padded one: a 16px margin with a 48px bar gives 64px on
        // every pass, not 64 then 112.
        val saveBottomMargin = (saveButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        binding.batchScanList.doOnApplyWindowInsets { insets, _ ->
            binding.saveButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = saveBottomMargin + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            }
        }

        // Back and search both go through the dispatcher, so they obey the same selection rule as
        // the system Back.
        binding.includeAppBarWithTitleAndSelection.apply {
            deleteButton.setOnClickListener { showDeleteConfirmation() }
            cancelButton.setOnClickListener { clearSelection() }
            backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            moreButton.setOnClickListener(BatchScanResultClickListener(this@BatchScanResultFragment, 2))
            searchButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        binding.batchScanList.apply {
            adapter = this@BatchScanResultFragment.adapter
            this@BatchScanResultFragment.adapter.selectionTracker = selectionController
            itemAnimator = GravityItemAnimator()
            val context = requireContext()
            // checkNotNull throws IllegalStateException if the divider drawable cannot be loaded.
            val divider = checkNotNull(
                ResourcesCompat.getDrawable(context.resources, R.drawable.item_decoration_divider, null)
            )
            addItemDecoration(ListDividerDecoration(divider))
        }
        // Built while the view exists: the controller keeps the list's last row clear of the save
        // button (and onDestroy, which reads it, runs after the view is gone).
        commandViewModel
        // Launches the scanner with every listed id, not only the selected ones.
        binding.saveButton.setOnClickListener {
            Logging.logInfo(saveClickEvent)
            openScannerWithResults()
        }

        // Both results come back from child menus: a row's menu choice ends selection and goes to
        // the view model (its Select starts a new one), and the toolbar menu's choice is handled by
        // kind 1.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_BARCODE_SCAN_RESULT_MENU_ITEM", viewLifecycleOwner) { key, bundle -> clearSelection(); BatchResultMenuHandler(this, 0)(key, bundle) }
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_TOOLBAR_BATCH_SCAN_MENU", viewLifecycleOwner, BatchResultMenuHandler(this, 1))

        // Collectors with flowWithLifecycle run only while the view is at least STARTED and
        // restart when it returns; each new list goes to the adapter's updateItems.
        viewModel.barcodes
            .onEach { UiEventHandler(2, adapter, ItemListAdapter::class.java, "updateItems", "updateItems(Ljava/util/List;)V", 4, 2)(it, null) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each flag value goes to toggleSelectionMode, and the back callback reads the same flag.
        viewModel.isLoading
            .onEach { UiEventHandler(2, this, BatchScanResultFragment::class.java, "toggleSelectionMode", "toggleSelectionMode(Z)V", 4, 3)(it, null) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each sortedBarcodes value is passed to setSelectedCountText as an Int count.
        viewModel.sortedBarcodes
            .onEach { UiEventHandler(2, this, BatchScanResultFragment::class.java, "setSelectedCountText", "setSelectedCountText(I)V", 4, 4)(it, null) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // One event for every image saved to the gallery.
        sharedViewModel.saveEventsFlow
            .onEach { Toast.makeText(requireContext(), R.string.barcode_saved_to_gallery, Toast.LENGTH_SHORT).show() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The toast collectors lack flowWithLifecycle, so they keep running while the view exists,
        // even when stopped; each message is shown through toString.
        sharedViewModel.messageFlow
            .onEach { message ->
                Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_SHORT).show()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.shareFlow
            .onEach { }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.deleteEvents
            .onEach { }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.renameEvents
            .onEach { }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.errorEvents
            .onEach { }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each command is handed to handleCommand.
        sharedViewModel.commandFlow
            .onEach { UiEventHandler(2, this, BatchScanResultFragment::class.java, "handleCommand", "handleCommand(Ljava/lang/Object;)V", 4, 1)(it, null) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Empties the tracker's selection; called by cancel, by Back in selection mode, by row menu
     * results and after a confirmed delete.
     */
    fun clearSelection() {
        selectionController.clearSelection()
    }

    fun showDeleteConfirmation() {
        // A single selected code logs the per-code delete event; zero or several log the
        // multiple-delete event.
        if (selectionController.getSelection().size() == 1) {
            Logging.logInfo("BatchScanResultsCodeDeleteClick")
        } else {
            Logging.logInfo("BatchScanResultsMultipleDeleteClick")
        }
        // The dialog instance is shared, so the confirm action is reassigned before every show.
        // Confirming deletes the selected codes from the history, then leaves selection mode.
        confirmDialog.onPositiveClick = { sharedViewModel.deleteBarcodes(adapter.rawItems.filter { selectionController.isSelected(it.id) }); clearSelection() }
        confirmDialog.show()
    }

    fun openScannerWithResults() {
        val context = requireContext()
        // Ids come from rawItems in adapter order, under the same key that BatchScanResultActivity
        // reads.
        val barcodeIds = adapter.rawItems.map { it.id }
        val intent = Intent(null, null, context, ScannerActivity::class.java)
        intent.putExtra("BARCODE_IDS_RESULT", barcodeIds.toLongArray())
        // CLEAR_TOP with SINGLE_TOP: if a ScannerActivity is already in the task, the activities
        // above it are closed and that instance receives the intent in onNewIntent instead of a
        // new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    companion object
}
