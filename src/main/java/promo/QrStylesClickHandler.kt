/*
 * Handles the QR styles promo's buttons as a runningReduce step over consecutive dialog events: it
 * runs the unlock action on a positive press and records either choice in the flag that
 * QrStylesCloseHandler checks.
 */
package promo

import app.logging.Logging as StringUtils
import bottomsheet.BottomSheetResultEvent as ButtonClickEvent
import dialog.DialogButton
import app.dialog.DialogEvent
import interactiondialog.InteractionDialogClosed as DialogResultEvent
import kotlin.jvm.internal.Ref
import app.barcode.screen.MainScreenMenuAction

// Обработчик клика по кнопке
class QrStylesClickHandler(
    private val onUnlock: MainScreenMenuAction,
    private val handled: Ref.BooleanRef
) : suspend (DialogEvent, DialogEvent) -> DialogEvent {
    override suspend fun invoke(first: DialogEvent, second: DialogEvent): DialogEvent {
        // A press counts only when the very next event is the dialog closing; neutral presses are
        // ignored and leave the flag unset.
        if (first is ButtonClickEvent && second is DialogResultEvent) {
            when (first.button) {
                DialogButton.POSITIVE -> {
                    StringUtils.logInfo("PromoQrStylesUnlockClick")
                    onUnlock.invoke()
                    handled.element = true
                }
                DialogButton.NEGATIVE -> {
                    StringUtils.logInfo("PromoQrStylesLaterClick")
                    handled.element = true
                }
                DialogButton.NEUTRAL -> {
                    // ignore
                }
            }
        }
        
        // The newest event becomes the accumulator, so the next call compares against it.
        return second
    }
}
