/*
 * Dispatches clicks by refProp, using three payload slots: thisRef, field and value. Each case
 * casts the slots to fixed types, so the constructor arguments must match refProp. The cases cover
 * a history row click, closing a follow-up offer, toggling favorite on the result screen, running
 * a result action behind a one-time hint dialog, and reporting which bottom-sheet button was
 * pressed.
 */
package app.history

import actions.ClickAction
import analytics.Event
import analytics.EventParam as Param
import android.content.Intent
import android.view.View
import android.widget.Toast
import analytics.firebaseLog
import androidx.lifecycle.viewModelScope
import bottomsheet.BottomSheetResult
import bottomsheet.BottomSheetResultEvent
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import common.ValueHolder
import dialogs.MessageDialog
import events.EventBus
import kotlinx.coroutines.launch
import barcode.Barcode
import app.billing.offers.Discount as DiscountOffer
import app.billing.offers.DiscountOffer as FollowUpOffer
import app.billing.offers.SubscriptionConfig as FollowUpOfferConfig
import app.billing.offers.ExtendedTrial as TrialOffer
import analytics.EventParam
import app.logging.Logging
import ui.result.ResultFavoriteToggle
import ui.result.resultOrdinal
import settings.AppPreferences
import toast.SingleToast
import app.logging.Logging as Tracker

/** Shared click listener; [refProp] selects which of the handlers below runs. */
class ResultActionListener(
    private val thisRef: Any,
    private val field: Any,
    private val value: Any,
    private val refProp: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val value = this.value
        val field = this.field
        val thisRef = this.thisRef
        when (refProp) {
            0 -> {
                val adapter = thisRef as BarcodeHistoryViewHolder
                // Skips clicks on a holder that no longer has an adapter position.
                if (adapter.bindingAdapterPosition != -1) {
                    (field as ItemListAdapter).onItemClickListener.invoke((value as BarcodeItem).barcode)
                }
            }
            1 -> {
                // The dialog is read from the ValueHolder when the click happens, not when the
                // listener is built.
                val dialog = (thisRef as ValueHolder).value as InteractionDialog
                dialog.feedback.play()
                val result = Intent()
                result.putExtra("followup_offer_closed", true)
                // resultIntent is set before close() so the closed dialog carries the flag.
                dialog.resultIntent = result
                dialog.close()
                // The when has no else, so DiscountOffer and TrialOffer together cover every
                // FollowUpOffer subtype.
                Tracker.track(Event("FollowUpOfferClose", Param("placement", (field as FollowUpOfferConfig).placement), Param("feature", when (value as FollowUpOffer) { is DiscountOffer -> "discount"; is TrialOffer -> "trial" })))
            }
            2 -> {
                val activity = thisRef as ResultActivity
                val viewModel = activity.viewModel
                // The toggle is launched and not awaited, so the lines below read the state from
                // before it runs.
                viewModel.viewModelScope.launch(block = ResultFavoriteToggle(viewModel))
                // The negated current selection is the state after the toggle: a selected button
                // logs isFavorite false.
                val isFavorite = !activity.binding.favoriteButton.isSelected
                val action = if (activity.isScanning) "ResultAddToFavoritesClick" else "HistoryResultAddToFavoritesClick"
                val item = field as Barcode
                Logging.logNamedEvent(action) { addString("type", item.valueType.name); addParam(EventParam("isFavorite", isFavorite)) }

                // Show a toast
                val toastMessage = if (item.isFavorite) { 2131886822 } else { 2131886116 }

                val message = (value as SingleToast)
                // Cancelling the toast kept in SingleToast stops repeated taps from stacking
                // toasts; the new one replaces it.
                message.toast?.cancel()

                message.toast = Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).also {
                    it.show()
                }
            }
            3 -> {
                val activity = field as ResultActivity
                val listener = value as View.OnClickListener
                val `result` = thisRef as Barcode

                // The hint flag is global, so once any listed type has shown the dialog, no later
                // click of any type shows it.
                val hasShownLongPressHint = AppPreferences.hasShownLongPressHint
                if (!hasShownLongPressHint) {
                    // These formats show a dialog once before the action runs
                    when (result.valueType.resultOrdinal) {
                        8, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23 -> {
                            // The deferred click is wrapped once and handed to both the positive
                            // and cancel callbacks, with flags 0 and 1.
                            val onConfirm = ClickAction(2, listener, view)
                            // The flag is saved before the dialog shows, so it stays set even if
                            // the user never confirms.
                            AppPreferences.hasShownLongPressHint = true

                            val dialog = MessageDialog(activity, 2131886373, 2131886374, 2131886372, negativeTextRes = android.R.string.cancel)
                            dialog.onPositiveClick = ui.result.FlagInvokeFunction(onConfirm, 0)
                            dialog.onCancelCallback = ui.result.FlagInvokeFunction(onConfirm, 1)
                            dialog.show()
                        }

                        else -> listener.onClick(view)
                    }
                }else{
                    listener.onClick(view)
                }

                // Logging runs on every click, whether the action ran directly or the dialog was
                // shown.
                val action = if (activity.isScanning) { "ResultActionClick" } else { "HistoryResultActionClick" }

                firebaseLog(action, result)
            }
            else -> {
                val dialog2 = (thisRef as ValueHolder).value as InteractionDialog
                dialog2.feedback.play()
                // field and value hold the primary and secondary buttons. The clicked view is
                // compared against them, and any other view gives NONE.
                val offerResult = when {
                    view == field as RedistButton -> BottomSheetResult.PRIMARY
                    view == value as RedistButton -> BottomSheetResult.SECONDARY
                    else -> BottomSheetResult.NONE
                }
                // The result is both posted on the EventBus and put into resultIntent before the
                // dialog closes.
                EventBus.post(BottomSheetResultEvent(offerResult))
                val result3 = Intent()
                result3.putExtra("com.zenrolio.foundation.android.userinteraction.BOTTOM_SHEET_RESULT", offerResult)
                dialog2.resultIntent = result3
                dialog2.close()
            }
        }
    }
}
