/*
 * Routes values emitted by coroutine flows to the screen object they belong to, choosing the
 * handling by an integer kind fixed at construction. Kind 0 turns code events from the barcode
 * list into menus, dialogs, clipboard copies and activity launches. Kinds 1 and 2 replace the
 * items of the history fragment, and kind 3 schedules a native ad on that fragment's list. Any
 * other kind feeds ad events to the list view model. The receiver and the value are cast
 * unchecked, so the kind must match both the receiver's type and the flow's element type, or the
 * first emission throws ClassCastException.
 */
package app.barcode.menu

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import app.ads.AdEvent
import app.ads.AdEventRelease
import app.ads.NativeAdEvent
import app.barcode.action.CreateCodeIntent as CreateCodeActivity
import app.barcode.history.DispatchRunnable
import app.barcode.history.HistoryAllItemFragment
import app.barcode.history.ToastRunnable
import app.barcode.screen.BarcodeListViewModel
import app.display.BarcodeDisplays
import app.main.BaseApplication
import app.menu2.MenuBottomSheetDialogFragment
import app.scanner3.ShareUtils
import app.sheet.ActionSheet
import app.subscription.SubscriptionLauncher
import app.text2.ViewUtils2
import app.ui.DialogFactory
import app.util.MiscUtils
import barcode.Barcode as HistoryItemViewState
import com.zenrolio.barcodeplus.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

/**
 * Instances are suspend functions of one argument, so one can be passed where a collecting lambda
 * is expected; kind and receiver never change after construction.
 */
class ActionEventHandler(
    private val kind: Int,
    private val receiver: Any,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        // Kinds 1 and 2 run identical code, and any value outside 0 to 3, negatives included,
        // reaches the ad branch.
        when (kind) {
            0 -> handleEvent(receiver as BarcodeListFragment, value as CodeEvent)
            1 -> (receiver as HistoryAllItemFragment).updateItems(value as List<HistoryItemViewState>)

            2 -> (receiver as HistoryAllItemFragment).updateItems(value as List<HistoryItemViewState>)

            3 -> {
                val obj: HistoryAllItemFragment = receiver as HistoryAllItemFragment
                val nativeAdInfo = value as NativeAdInfo
                // Posting through the list's view runs the work later on the main thread, not
                // inside this collector.
                obj.binding.list.post(DispatchRunnable(0, obj, nativeAdInfo))
            }

            else -> { // #4
                val obj2 = receiver as BarcodeListViewModel
                // Only these two subtypes of NativeAdEvent have a branch here.
                when (val event = value as NativeAdEvent) {
                    is AdEvent -> {
                        obj2.nativeAds.showAd(event.nativeAd)
                    }

                    is AdEventRelease -> {
                        obj2.release()
                    }
                }
            }
        }
    }

    /** Handles a [CodeEvent] sent by the barcode list. */
    private fun handleEvent(fragment: BarcodeListFragment, event: CodeEvent) {
        when (event) {
            is RouteBarcodeItemMenu -> {
                val barcode = event.barcode
                val menuOptions = event.menuOptions
                // The sheet gets this bundle together with the request key, carrying the barcode
                // under ARGS_BARCODE beside the title computed from it.
                val bundle: Bundle = bundleOf("ARGS_BARCODE" to barcode)
                // This removes the option from the event's own list before the sheet receives it,
                // so restricted lists never offer it.
                // STAGED: no adapter has isRestricted and no RemovableMenuOption exists.
                // if (fragment.getAdapter().isRestricted) {
                //     menuOptions.remove(RemovableMenuOption)
                // }
                MenuBottomSheetDialogFragment.show(
                    fragment.childFragmentManager,
                    menuOptions,
                    "REQUEST_KEY_BARCODE_ITEM_MENU_ITEM",
                    BarcodeDisplays.title(barcode),
                    bundle,
                )
            }

            is SelectItem -> fragment.onBarcodeSelected(event.barcode)
            is CopyToClipboard -> {
                // Both requireContext calls throw if the fragment is detached, so this branch only
                // works while the fragment is attached.
                val str = BarcodeDisplays.text(
                    fragment.requireContext(),
                    event.barcode,
                )
                ShareUtils.copyToClipboard(fragment.requireContext(), str)
                // The toast uses the application instance as its context and is posted to the main
                // looper, so it is queued on the main thread whichever thread runs this handler.
                Handler(Looper.getMainLooper()).post(
                    ToastRunnable(
                        BaseApplication.getInstance(),
                        R.string.toast_copy_to_clipboard,
                        0,
                    )
                )
            }

            is RouteRenameDialog -> {
                val barcode = event.barcode
                val v = BarcodeDisplays.title(barcode)
                val fragmentActivity = fragment.requireActivity()
                val titleInputDialog = DialogFactory.createTitleEditDialog(fragmentActivity, v)
                // The callback with kind 0 holds the fragment, the barcode and this same dialog,
                // so the listener can act on the entered title and also reach back to the dialog.
                titleInputDialog.setListener(
                    ResultCallbacks(
                        fragment,
                        barcode,
                        titleInputDialog,
                        0
                    )::invoke
                )
                titleInputDialog.show()
            }

            is RouteEditBarcode -> {
                fragment.startActivity(
                    CreateCodeActivity.createIntent(
                        fragment.requireContext(),
                        event.barcode,
                    )
                )
            }

            is RouteShareDialog -> {
                val barcode = event.barcode
                val fragmentContext = fragment.requireContext()
                // The isMoveFocusEvent result sets the sheet's isAll flag, and the two sheet
                // actions are BarcodeActions of kinds 1 and 2 bound to the same barcode.
                val isMoveFocusEvent = ViewUtils2.isMoveFocusEvent(barcode)
                val actionSheet = ActionSheet(fragmentContext, isAll = isMoveFocusEvent)
                actionSheet.firstAction = BarcodeActions(fragment, barcode, 1)
                actionSheet.secondAction = BarcodeActions(fragment, barcode, 2)
                actionSheet.show()
            }

            is RouteDeleteDialog -> {
                val barcode = event.barcode
                // The dialog comes from a lazy value and is reused across events, so its cancel
                // callback is reassigned each time; otherwise it would still point at an earlier
                // barcode.
                val alertDialog = fragment.lazyValue.value
                alertDialog.onCancelCallback = BarcodeActions(fragment, barcode, 0)
                alertDialog.show()
            }

            is LaunchSubscriptionFlow -> {
                val placement = event.placement
                val fragmentActivity = fragment.requireActivity()
                // The paywall parameters are built from the placement's name and two false flags
                // before the subscription screen is launched for a result.
                SubscriptionLauncher.launchForResult(fragmentActivity, MiscUtils.buildPaywallParams(fragmentActivity, placement.name, false, false))
            }
        }
    }
}
