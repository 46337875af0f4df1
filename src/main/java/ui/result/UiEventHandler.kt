package ui.result

import actions.FragmentAction
import ads.AdEventBase
import ads.AdLoadedEvent
import ads.AdUnavailableEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.B_2
import androidx.recyclerview.widget.GridLayoutManager
import batch.BarcodeSelected
import batch.BatchDialogCallback
import batch.BatchIgnoredEvent
import batch.BatchResultEvent
import batch.BatchUnhandledEvent
import batch.BoundAction
import batch.BoundPairAction
import batch.ConfirmBarcodeAction
import batch.CopyBarcode
import batch.MenuItemExcludedFromBatch
import batch.MenuItemHiddenInBatch
import batch.RenameBarcode
import batch.ShowBarcodeActions
import batch.ShowBarcodeMenu
import batchlist.BatchResultAdapter
import batchresult.BatchBarcodeAction
import batchresult.PanelHideRunnable
import batchresult.PanelShowRunnable
import batchresult.ToastRunnable
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.zenrolio.barcodeplus.ui.view.preview.BatchScanPreview
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import dialogs.RenameDialog
import feedback.ScanFeedback
import format.BarcodeText
import helpers.BarcodeFlags
import kotlin.Pair
import kotlin.jvm.internal.AdaptedFunctionReference
import logging.ErrorLogger
import menu.BarcodeMenuDialog
import nativeads.NativeAdHidden
import nativeads.NativeAdShown
import premium.Placements
import premium.PremiumLauncher
import scanner.BarcodeCaptured
import scanner.CaptureTransitionListener
import scanner.CloseScanner
import scanner.OpenPremiumEvent
import scanner.ResetModeSwitch
import scanner.ResetScannerArea
import scanner.ScannerAction
import scanner.ScannerEvent
import app.scanner.ScannerTransitionListener
import scanner.ShowScannerDialog
import scannerarea.AreaCallback
import settingsads.DeferredAction
import sheets.BarcodeActionDialog
import templates.NewTemplateRequested
import templates.TemplateAction
import templates.TemplateAdapter
import templates.TemplateClickListener
import templates.TemplateItem
import templates.TemplateSelected
import templates.TemplatesEvent
import templates.TemplatesFragment
import templates.TemplatesPremiumClicked
import toast.ToastManager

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
        var event = p1 as AdEventBase
        val viewModel = receiver as ResultViewModel

        when {
          event is AdLoadedEvent -> {
            viewModel.updateNativeAd(NativeAdShown(event.adInfo))
          }
          event is AdUnavailableEvent -> {
            viewModel.updateNativeAd(NativeAdHidden)
          }
          else -> {
            // AdEventBase is handled exhaustively, so an unknown subtype throws instead of being
            // silently ignored.
            throw NoWhenBranchMatchedException()
          }
        }
        return Unit
      }
      1 -> {
        var event = p1 as BatchResultEvent
        val fragment = receiver as BatchScanResultFragment

        when {
          event is ShowBarcodeMenu -> {
            val barcode = event.barcode
            val arguments = arrayOf(
                Pair("ARGS_BARCODE", barcode)
            )
            val bundle = B_2.j(arguments)
            val options = event.menuItems

            // Items that don't apply in batch mode are dropped. This removes them from the list
            // the event carries, not from a copy.
            options.remove(MenuItemHiddenInBatch)
            options.remove(MenuItemExcludedFromBatch)


            BarcodeMenuDialog.show(
              fragment.childFragmentManager,
              options,
              "REQUEST_KEY_BARCODE_SCAN_RESULT_MENU_ITEM",
              BarcodeText.displayName(barcode),
              bundle
            )
          }
          event is BarcodeSelected -> {
            val barcode = event.barcode
            fragment.viewModel().onBarcodeSelected(barcode.id)
          }
          event is CopyBarcode -> {
            val barcode = event.barcode
            val value = BarcodeText.copyText(fragment.requireContext(), barcode)
            val context = fragment.requireContext()

            // A missing ClipboardManager and any failure while setting the clip are logged under
            // "BC-605" and swallowed, so the handler carries on to the toast.
            try {
              ContextCompat.getSystemService(
                context, ClipboardManager::class.java
              )?.setPrimaryClip(ClipData.newPlainText("Code", value))
                  ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
            } catch (th: Exception) {
              ErrorLogger.log("BC-605", th)
            }

            val xMonitorContext = ToastManager.getInstance()
            // Posting to the main looper runs the toast on the UI thread whatever thread emitted
            // the event.
            val handler = Handler(Looper.getMainLooper())
            val function0 = ToastRunnable(xMonitorContext, R.string.scanner_barcode_code_copied_message, 0)
            handler.post(function0)
          }
          event is RenameBarcode -> {
            val barcode = event.barcode
            val title = BarcodeText.displayName(barcode)
            val function1 =
                RenameDialog(fragment.requireActivity(), title, 2131886823, 2131886827)

            // The callback takes the dialog itself, so the dialog is built first and onRename is
            // set before show().
            val function02 = BatchDialogCallback(fragment, barcode, function1, 4)

            function1.onRename = function02
            function1.show()
          }
          event is ShowBarcodeActions -> {
            val barcode = event.barcode
            val function12 = BarcodeActionDialog(
                fragment.requireContext(), isMarked = BarcodeFlags.isMarked(barcode)
            )

            // Both actions are bound to the same barcode and differ only by mode (1 and 2).
            // ConfirmBarcodeAction uses mode 0.
            val function03 = BatchBarcodeAction(fragment, barcode, 1)

            function12.onPrimaryAction = function03

            val function04 = BatchBarcodeAction(fragment, barcode, 2)

            function12.onSecondaryAction = function04
            function12.show()
          }
          event is ConfirmBarcodeAction -> {
            val barcode = event.barcode

            val function05 = BatchBarcodeAction(fragment, barcode, 0)



            // confirmDialog is lazy and reused, so onConfirm is reassigned before every show and
            // replaces the previous barcode's callback.
            val lazyValue = fragment.confirmDialog.value
            lazyValue.onConfirm = function05
            lazyValue.show()
          }
          // BatchUnhandledEvent and BatchIgnoredEvent are deliberate no-ops; any other unmatched
          // event throws.
          event !is BatchUnhandledEvent && event !is BatchIgnoredEvent -> {
            throw NoWhenBranchMatchedException()
          }
        }
        return Unit
      }
      2 -> {
        var barcodes = p1 as List<*>
        val batchAdapter = receiver as BatchResultAdapter
        batchAdapter.setItems(barcodes)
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

        fragment.adapter().isSelectionMode = visible
        val binding = fragment.binding()

        // The main and multiselection toolbar groups are mutually exclusive, so exactly one is
        // visible.
        binding.toolbar.mainGroup.isVisible = !visible
        binding.toolbar.multiselectionGroup.isVisible = visible

        val enabled = visible
        val vm = fragment.commandViewModel.value

        // Deferred show/hide, skipped while the offset is zero
        if (enabled) {
          // Show and hide are both posted after delayMillis, and both are skipped when offset is
          // exactly 0.0f.
          if (vm.offset != 0.0f) {
            vm.target.postDelayed(PanelShowRunnable(vm), vm.delayMillis)
          }
        } else {
          if (vm.offset != 0.0f) {
            vm.target.postDelayed(PanelHideRunnable(vm), vm.delayMillis)
          }
        }

        return Unit
      }
      4 -> {
        var selected = (p1 as Number).toInt()
        val fragment = receiver as BatchScanResultFragment
        // The count is formatted into the resource string, so selected = 3 shows the text with 3.
        fragment.binding().toolbar.selectionCount.text = fragment.getString(R.string.batch_history_selected, selected)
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
        preview.updatePreview()

        return Unit
      }
      6 -> {
        var count = (p1 as Number).toInt()
        val preview = receiver as BatchScanPreview
        preview.setBadgeLabel(count)
        return Unit
      }
      7 -> {
        var event = p1 as ScannerEvent
        val activity = receiver as ScannerActivity

        when {
          event is OpenPremiumEvent -> {
            PremiumLauncher.launch(activity, Placements.SCANNER)
          }
          event is ShowScannerDialog -> {
            val function = ScannerAction(activity, 4)
            val lazyHelper = activity.helperLazy
            lazyHelper.value.onConfirm = function
            lazyHelper.value.show()
          }
          event is ResetModeSwitch -> {
            activity.getBinding25().modeSwitch.isChecked = false
          }
          event is BarcodeCaptured -> {
            val bitmap = event.bitmap
            ScanFeedback.onScanned()
            // ScanFeedback.onScanned runs for every capture; the transition and image updates run
            // only when scanning is false.
            if (!activity.scanning) {
              val duration = r3.k_2()
              // The scannedImage transition lasts 250 ms.
              duration.setDuration(250L)
              duration.addTarget(activity.getBinding25().scannedImage)

              val listener = CaptureTransitionListener(activity, bitmap, 0)

              duration.addListener(listener)
              // Moves scannedImage onto the animating preview image over 500 ms along an arc, with
              // a transparent scrim so nothing behind is dimmed.
              val container = MaterialContainerTransform()
              container.setStartView(activity.getBinding25().scannedImage)
              container.setEndView(activity.getBinding25().batchScanPreview.getScannedImagePreviewAnimating())
              container.addTarget(activity.getBinding25().batchScanPreview.getScannedImagePreviewAnimating())
              container.setPathMotion(MaterialArcMotion())
              container.setDuration(500L)
              container.setScrimColor(Color.TRANSPARENT)

              val listener2 = CaptureTransitionListener(activity, bitmap, 1)

              container.addListener(listener2)
              val duration2 = r3.k_2()

              // The batchScanPreview transition lasts 500 ms, the same as the container transform.
              duration2.setDuration(500L)

              duration2.addTarget(activity.getBinding25().batchScanPreview)
              val listener3 = ScannerTransitionListener(activity, 0)
              duration2.addListener(listener3)

              val set = r3.F_2()
              set.g(duration)

              val inner = r3.F_2()
              inner.g(container)
              inner.g(duration2)

              inner.l(0)
              set.g(inner)

              set.l(1)

              val listener5 = ScannerTransitionListener(activity, 1)
              set.e(listener5)

              r3.D_2.a(activity.getBinding25().root, set)

              activity.getBinding25().scannedImage.setImageBitmap(bitmap)
              activity.getBinding25().scannedImage.isVisible = true
              activity.getBinding25().batchScanPreview.isVisible = true
            }
          }
          event is ResetScannerArea -> {
            activity.getBinding25().scannerArea.setActive(true, 800L, AreaCallback(12))
          }
          // Any ScannerEvent other than those above and CloseScanner throws. CloseScanner closes
          // the camera first, then calls the back-press dispatcher.
          event !is CloseScanner -> {
            throw NoWhenBranchMatchedException()
          }
          else -> {
            activity.getCamera().close()
            activity.getOnBackPressedDispatcher().d()
          }
        }
        return Unit
      }
      8 -> {
        var event = p1 as AdEventBase
        val fragment = receiver as SettingsFragment
        val coordinator = fragment.adCoordinator

        when {
          event is AdLoadedEvent -> {
            val listener = BoundPairAction(5, coordinator, event.adInfo)
            // When the coordinator is not ready, the action waits in pendingAction. There is a
            // single slot, so a later ad event overwrites an earlier pending one and only the
            // latest state is applied.
            if (coordinator.isReady) {
              listener.invoke()
            } else {
              coordinator.pendingAction = DeferredAction(listener, 0)
            }
          }
          event is AdUnavailableEvent -> {
            val listener2 = BoundAction(coordinator, 29)

            if (coordinator.isReady) {
              listener2.invoke()
            } else {
              coordinator.pendingAction = DeferredAction(listener2, 0)
            }
          }
          else -> {
            throw NoWhenBranchMatchedException()
          }
        }
        return Unit
      }
      9 -> {
        var event = p1 as TemplatesEvent
        val fragment = receiver as TemplatesFragment

        when {
          event is TemplatesPremiumClicked -> {
            PremiumLauncher.launch(fragment.requireActivity(), Placements.TEMPLATES)
          }
          event is TemplateSelected -> {
            fragment.openTemplate(event.template)
          }
          event is NewTemplateRequested -> {
            fragment.openTemplate(null)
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
        val binding = fragment.binding()
        // The recent section is hidden for an empty list. Only the first three items fill slots,
        // and a slot with no item keeps its previous binding.
        binding.recentCategory.isVisible = !items.isEmpty()

        val listener = TemplateAction(fragment, 1)

        items.getOrNull(0)?.let {
          binding.recentFirst.apply {
            fragment.bindTemplate(this, it.template)
            setLocked(fragment.isLocked(it))
            setOnClickListener(TemplateClickListener(listener, it, 2))
          }
        }
        items.getOrNull(1)?.let {
          binding.recentSecond.apply {
            fragment.bindTemplate(this, it.template)
            setLocked(fragment.isLocked(it))
            setOnClickListener(TemplateClickListener(listener, it, 0))
          }
        }
        items.getOrNull(2)?.let {
          binding.recentThird.apply {
            fragment.bindTemplate(this, it.template)
            setLocked(fragment.isLocked(it))
            setOnClickListener(TemplateClickListener(listener, it, 1))
          }
        }
        return Unit
      }
      11 -> {
        var items = p1 as List<TemplateItem>
        val fragment = receiver as TemplatesFragment
        val recyclerView = fragment.binding().templateList

        // The adapter is built only on the first emission; later lists do not replace its
        // templates here.
        if (recyclerView.adapter == null) {
          // The template grid has 3 columns.
          val layout = GridLayoutManager(fragment.requireContext(), 3)
          recyclerView.layoutManager = layout

          // hasMoreItems starts from the current premium value; later changes arrive through the
          // Boolean case below.
          val hasMoreItems = fragment.viewModel().premium.isActive.value

          val function0 = FragmentAction(fragment, 3)

          val function1 = TemplateAction(fragment, 0)

          val templateAdapter = TemplateAdapter(
              templates = items,
              hasMoreItems = hasMoreItems,
              onItemClick = function0,
              onMoreItemsClick = function1
          )

          recyclerView.adapter = templateAdapter
        }
        return Unit
      }
      else -> {
        val space = p1 as Boolean
        val fragment = receiver as TemplatesFragment
        val existingAdapter = fragment.binding().templateList.adapter

        val templateAdapter = existingAdapter as? TemplateAdapter

        // Rebinds only when the flag actually changes. The range covers every template, so 12
        // templates means positions 0 to 11.
        if (templateAdapter != null && templateAdapter.hasMoreItems != space) {
          templateAdapter.hasMoreItems = space
          templateAdapter.notifyItemRangeChanged(0, templateAdapter.templates.size)
        }

        // The container is shown only while the flag is false, and the banner is refreshed on
        // every emission.
        fragment.binding().blackFridayContainer.isVisible = !space
        fragment.updateBanner()

        return Unit
      }
    }
  }
}
