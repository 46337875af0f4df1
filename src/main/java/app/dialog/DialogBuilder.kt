package app.dialog

import interactiondialog.DialogLayoutMode
import interactiondialog.InteractionDialogConfig

/** Gathers an interaction dialog's texts, button, layout and theme, then makes its config. */
class DialogBuilder(val title: String) {
    var message: String? = null
    var button: DialogButton? = null
    var type: DialogLayoutMode = DialogLayoutMode.MODAL
    var darkTheme: Boolean? = null
    var interactionDialogTheme: Int = 0

    fun build(): InteractionDialogConfig = if (interactionDialogTheme != 0) {
        InteractionDialogConfig(title, message, positiveButton = button, layoutMode = type, theme = interactionDialogTheme, isDarkStatusBarContent = darkTheme != true)
    } else {
        InteractionDialogConfig(title, message, positiveButton = button, layoutMode = type, isDarkStatusBarContent = darkTheme != true)
    }
}
