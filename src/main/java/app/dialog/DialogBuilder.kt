package app.dialog

import interactiondialog.DialogImage
import interactiondialog.DialogLayoutMode
import interactiondialog.InteractionDialogConfig

/** Gathers an interaction dialog's texts, picture, buttons, layout and theme, then makes its config. */
class DialogBuilder(val title: String) {
    var message: String? = null
    var button: DialogButton? = null
    var type: DialogLayoutMode = DialogLayoutMode.MODAL
    var darkTheme: Boolean? = null
    var interactionDialogTheme: Int = 0
    var icon: DialogImage? = null
    var negativeText: DialogButton? = null

    /** The positive button's label (the same as [button]). */
    var positiveText: DialogButton?
        get() = button
        set(value) { button = value }

    /** The dialog's theme (the same as [interactionDialogTheme]). */
    var style: Int
        get() = interactionDialogTheme
        set(value) { interactionDialogTheme = value }

    fun build(): InteractionDialogConfig = if (interactionDialogTheme != 0) {
        InteractionDialogConfig(title, message, image = icon, positiveButton = button, negativeButton = negativeText, layoutMode = type, theme = interactionDialogTheme, isDarkStatusBarContent = darkTheme != true)
    } else {
        InteractionDialogConfig(title, message, image = icon, positiveButton = button, negativeButton = negativeText, layoutMode = type, isDarkStatusBarContent = darkTheme != true)
    }
}
