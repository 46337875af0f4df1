package interaction

/** A dialog's content acts on its dialog through this handle (the dialog is its value). */
typealias DialogController = common.ValueHolder
