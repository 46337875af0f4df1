package promo

import analytics.StringUtils
import app.dialog.ButtonClickEvent
import dialog.DialogButton
import app.dialog.DialogEvent
import dialog.DialogResultEvent
import kotlin.jvm.internal.Ref
import app.barcode.screen.MainScreenMenuAction

// Обработчик клика по кнопке
class BatchClickHandler(
    private val onUnlock: MainScreenMenuAction,
    private val handled: Ref.BooleanRef
) : suspend (DialogEvent, DialogEvent) -> DialogEvent {
    /**
     * Always returns second unchanged. Only a button click paired with a dialog result is handled.
     */
    override suspend fun invoke(first: DialogEvent, second: DialogEvent): DialogEvent {
        if (first is ButtonClickEvent && second is DialogResultEvent) {
            when (first.button) {
                DialogButton.POSITIVE -> {
                    StringUtils.logMessage("PromoBatchScanningUnlockClick")
                    onUnlock.invoke()
                    // Marking handled stops BatchCloseHandler from logging a close.
                    handled.element = true
                }
                DialogButton.NEGATIVE -> {
                    StringUtils.logMessage("PromoBatchScanningLaterClick")
                    handled.element = true
                }
                // Neutral leaves handled false, so the close log still fires.
                DialogButton.NEUTRAL -> {
                    // ignore
                }
            }
        }
        
        return second
    }
}
