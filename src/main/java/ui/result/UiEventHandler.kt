package ui.result

import ads.AdEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.barcode.history.ToastRunnable
import app.barcode.menu.CopyToClipboard
import app.barcode.menu.Duplicate as MenuItemExcludedFromBatch
import app.barcode.menu.MenuOptionBarcode as MenuItemHiddenInBatch
import app.barcode.menu.ResultCallbacks
import app.barcode.menu.RouteBarcodeItemMenu
import app.barcode.menu.RouteDeleteDialog
import app.barcode.menu.RouteRenameDialog
import app.barcode.menu.RouteShareDialog
import app.barcode.menu.SelectItem
import app.barcode.design.DesignScreenCallbacks
import app.display.BarcodeDisplays
import app.history.ItemListAdapter
import app.links.LinkOpener
import app.logging.Logging
import app.main.AdsState
import app.main.BaseApplication
import app.menu2.MenuBottomSheetDialogFragment
import app.scanner.NewCodeScannedEvent
import app.scanner.ScanEvent
import app.ui.DialogFactory
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.barcode.list.BarcodeListCommand
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.zenrolio.barcodeplus.ui.view.preview.BatchScanPreview
import config.PlacementConstants
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch
import templates.BackAction
import templates.OpenDesignWithStyle
import templates.ScreenAction
import templates.TemplateClickHandler
import templates.TemplateItem
import templates.TemplatesAdapter
import templates.TemplatesFragment
import templates.UpgradeAction

/**
 * Bound function reference; [caseId] selects which receiver callback handles the emitted value.
 */
class UiEventHandler(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {

  /**
   * Dispatches on caseId: each branch casts p1 and receiver to the types that case expects, so a
   * caseId paired with the wrong receiver fails with ClassCastException. p2 is never read, and
   * every case returns Unit.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (caseId) {
      0 -> {
        var event = p1 as AdEvent
        val viewModel = receiver as ResultViewModel

        // A loaded ad and an unavailable one come as one AdEvent, with or without the ad's view;
        // the screen takes either through commandFlow. send waits while the channel is full, so it
        // runs in its own coroutine.
        viewModel.viewModelScope.launch {
          viewModel.commands.send(event)
        }
        return Unit
      }
      1 -> {
        var event = p1
        val fragment = receiver as BatchScanResultFragment

        // A full update replaces the list through the view model, while a single update only
        // patches that item's title in the adapter.
        when {
          event is BarcodeListCommand.UpdateAllBarcodes -> fragment.viewModel.setBarcodes(event.barcodes)
          event is BarcodeListCommand.UpdateSingleBarcode -> fragment.adapter.updateItems(fragment.adapter.rawItems.map { if (it.id == event.barcode.id) it.copy(title = event.barcode.title) else it })
          // A row's menu opens as the history's does; its choice comes back under
          // REQUEST_KEY_BARCODE_SCAN_RESULT_MENU_ITEM.
          event is RouteBarcodeItemMenu -> {
            val barcode = event.barcode
            val bundle = bundleOf("ARGS_BARCODE" to barcode)
            val options = event.menuOptions

            // Items that don't apply in batch mode are dropped. This removes them from the list
            // the event carries, not from a copy.
            options.remove(MenuItemHiddenInBatch)
            options.remove(MenuItemExcludedFromBatch)

            MenuBottomSheetDialogFragment.show(
              fragment.childFragmentManager,
              options,
              "REQUEST_KEY_BARCODE_SCAN_RESULT_MENU_ITEM",
              BarcodeDisplays.title(barcode),
              bundle
            )
          }
          event is SelectItem -> {
            val barcode = event.barcode
            fragment.selectionController.select(barcode.id)
          }
          event is CopyToClipboard -> {
            val barcode = event.barcode
            val value = BarcodeDisplays.text(fragment.requireContext(), barcode)
            val context = fragment.requireContext()

            // A missing ClipboardManager and any failure while setting the clip are logged under
            // "BC-605" and swallowed, so the handler carries on to the toast.
            try {
              ContextCompat.getSystemService(
                context, ClipboardManager::class.java
              )?.setPrimaryClip(ClipData.newPlainText("Code", value))
                  ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
            } catch (th: Exception) {
              Logging.logError("BC-605", th)
            }

            val xMonitorContext = BaseApplication.getInstance()
            // Posting to the main looper runs the toast on the UI thread whatever thread emitted
            // the event.
            val handler = Handler(Looper.getMainLooper())
            val function0 = ToastRunnable(xMonitorContext, R.string.toast_copy_to_clipboard, 0)
            handler.post(function0)
          }
          event is RouteRenameDialog -> {
            val barcode = event.barcode
            val title = BarcodeDisplays.title(barcode)
            val function1 =
                DialogFactory.createTitleEditDialog(fragment.requireActivity(), title)

            // The callback takes the dialog itself, so the dialog is built first and its listener
            // is set before show().
            val function02 = ResultCallbacks(fragment, barcode, function1, 4)

            function1.setListener(function02::invoke)
            function1.show()
          }
          event is RouteShareDialog -> {
            val barcode = event.barcode
            // The system chooser shares the code's text; the user
            // asked for it, so it passes the app's gate on starting other apps.
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, barcode.rawValue)
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.barcode_menu_share)).putExtra(AdsState.EXTRA_ALLOW_START_ACTIVITY, true))
          }
          event is RouteDeleteDialog -> {
            val barcode = event.barcode

            val function05 = { fragment.sharedViewModel.deleteBarcode(barcode) }

            // confirmDialog is lazy and reused, so onPositiveClick is reassigned before every show
            // and replaces the previous barcode's callback.
            val lazyValue = fragment.confirmDialog
            lazyValue.onPositiveClick = function05
            lazyValue.show()
          }
          // Other commands (purchase) are dropped here.
        }
        return Unit
      }
      2 -> {
        var barcodes = p1 as List<Barcode>
        val batchAdapter = receiver as ItemListAdapter
        batchAdapter.updateItems(barcodes)
        return Unit
      }
      3 -> {
        var visible = p1 as Boolean
        val fragment = receiver as BatchScanResultFragment

        // Leaving selection mode clears the selection before the adapter's selection flag is
        // turned off.
        if (!visible) {
          fragment.clearSelection()
        }

        // Rows show their check marks only in selection mode.
        fragment.adapter.isMultiSelectionEnabled = visible
        val binding = fragment.binding

        // The title and selection toolbar groups are mutually exclusive, so exactly one is
        // visible.
        binding.includeAppBarWithTitleAndSelection.titleGroup.isVisible = !visible
        binding.includeAppBarWithTitleAndSelection.selectionGroup.isVisible = visible

        return Unit
      }
      4 -> {
        var selected = (p1 as Number).toInt()
        val fragment = receiver as BatchScanResultFragment
        // The selection's title shows the count, so selected = 3 shows 3.
        fragment.binding.includeAppBarWithTitleAndSelection.titleText.text = selected.toString()
        return Unit
      }
      5 -> {
        var icon = p1 as Bitmap?
        val preview = receiver as BatchScanPreview
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the layout space. A null bitmap
        // hides the preview, but both image views are still set to null.
        preview.visibility = if (icon != null) 0 else 4

        preview.getScannedImagePreviewAnimating().setImageBitmap(icon)
        preview.getScannedImagePreviewStatic().setImageBitmap(icon)
        preview.applyStrokeStyle()

        return Unit
      }
      6 -> {
        var count = (p1 as Number).toInt()
        val preview = receiver as BatchScanPreview
        preview.setBadgeLabel(count)
        return Unit
      }
      7 -> {
        var event = p1 as ScanEvent
        val activity = receiver as ScannerActivity

        // A new code of the batch shows its bitmap in the preview; a repeat (CodeAlreadyScanned)
        // leaves the preview as it is.
        when {
          event is NewCodeScannedEvent -> {
            activity.binding.batchPreview.addScannedCode(event)
          }
        }
        return Unit
      }
      8 -> {
        var event = p1 as AdEvent
        val fragment = receiver as SettingsFragment
        val coordinator = fragment.nativeAdHolder

        // A loaded ad's command carries its view and the ad row shows it; an unavailable one's
        // carries none and the row is emptied.
        val listener = {
          val container = coordinator.preference?.adContainer
          container?.removeAllViews()
          event.adView?.let { container?.addView(it) }
          Unit
        }
        // When the row is not bound yet, the action waits in callback. There is a single slot, so
        // a later ad event overwrites an earlier pending one and only the latest state is applied.
        if (coordinator.loaded) {
          listener.invoke()
        } else {
          coordinator.callback = listener
        }
        return Unit
      }
      9 -> {
        var event = p1 as ScreenAction
        val fragment = receiver as TemplatesFragment

        when {
          event is UpgradeAction -> {
            LinkOpener.open(fragment.requireActivity(), PlacementConstants.placement)
          }
          event is OpenDesignWithStyle -> {
            fragment.openDesignScreen(event.styleUri)
          }
          event is BackAction -> {
            fragment.openBarcodesScreen()
          }
          else -> {
            throw NoWhenBranchMatchedException()
          }
        }
        return Unit
      }
      10 -> {
        var items = p1 as List<TemplateItem>
        val fragment = receiver as TemplatesFragment
        val binding = fragment.binding
        // The recent section is hidden for an empty list, which keeps the previous adapter.
        val visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.recentTemplatesHeader.visibility = visibility
        binding.recentTemplatesRecyclerView.visibility = visibility

        if (!items.isEmpty()) {
          binding.recentTemplatesRecyclerView.adapter =
              TemplatesAdapter(items, fragment.viewModel.proState.value, DesignScreenCallbacks(fragment, 3), TemplateClickHandler(1, fragment))
        }
        return Unit
      }
      11 -> {
        var items = p1 as List<TemplateItem>
        val fragment = receiver as TemplatesFragment
        val recyclerView = fragment.binding.recyclerView

        // The adapter is built only on the first emission; later lists do not replace its
        // templates here. The progress indicator stays until the first list arrives.
        if (recyclerView.adapter == null) {
          // locked starts from the current Pro value; later changes arrive through the Boolean
          // case below.
          val hasMoreItems = fragment.viewModel.proState.value

          val function0 = DesignScreenCallbacks(fragment, 3)

          val function1 = TemplateClickHandler(0, fragment)

          val templateAdapter = TemplatesAdapter(
              items,
              hasMoreItems,
              function0,
              function1
          )

          recyclerView.adapter = templateAdapter
          recyclerView.visibility = View.VISIBLE
          fragment.binding.progressIndicator.visibility = View.GONE
        }
        return Unit
      }
      else -> {
        val space = p1 as Boolean
        val fragment = receiver as TemplatesFragment
        // Both the grid and the recent list rebind when the flag actually changes. The range
        // covers every template, so 12 templates means positions 0 to 11.
        for (existingAdapter in listOf(fragment.binding.recyclerView.adapter, fragment.binding.recentTemplatesRecyclerView.adapter)) {
          val templateAdapter = existingAdapter as? TemplatesAdapter

          if (templateAdapter != null && templateAdapter.locked != space) {
            templateAdapter.locked = space
            templateAdapter.notifyItemRangeChanged(0, templateAdapter.items.size)
          }
        }

        // After purchase the promo and countdown views are removed.
        if (space) {
          fragment.binding.rootLayout.removeAllViews()
        }

        return Unit
      }
    }
  }
}
