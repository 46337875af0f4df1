package interactiondialog

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewTreeObserver
import app.dialog.EntranceAnimator
import app.dialog.ShapeItem
import common.ValueHolder
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

/** What happens to interaction dialogs, for whoever waits on one. */
sealed interface InteractionDialogEvent

object InteractionDialogShown : InteractionDialogEvent

object InteractionDialogClosed : InteractionDialogEvent, app.dialog.DialogEvent

/** The handle a dialog's content gets: it holds the dialog its buttons act on. */
class ContentCallback(dialog: InteractionDialog) : ValueHolder(dialog)

/** Brings the dialog's content in once it is laid out: the card fades in, the sheet slides up. */
fun ContentLayoutListener(contentView: View, dialog: InteractionDialog): ViewTreeObserver.OnGlobalLayoutListener =
    EntranceAnimator(contentView, if (dialog.config.layoutMode == DialogLayoutMode.MODAL) ShapeItem.DRAWABLE else ShapeItem.TEXT, dialog)

/** The touch a dialog's button gives back. */
class DialogFeedback(private val dialog: InteractionDialog) {
    fun play() {
        dialog.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
