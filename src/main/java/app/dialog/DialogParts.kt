package app.dialog

import androidx.annotation.StringRes
import android.view.View
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import interaction.DialogController
import java.io.Serializable

typealias InteractionDialogConfig = interactiondialog.InteractionDialogConfig

/** A dialog button: its label. */
class DialogButton(@StringRes val labelRes: Int) : Serializable

/** Something that happened in a dialog. */
interface DialogEvent

/** How a dialog comes in: fading in (DRAWABLE, the card) or sliding up (TEXT, the sheet). */
enum class ShapeItem { DRAWABLE, TEXT }

/** Makes the content view of an interaction dialog from its config. */
interface DialogViewCreator : Serializable {
    fun createView(config: InteractionDialogConfig, context: InteractionDialog, dialogInterface: DialogController): View
}
