package app.barcode.menu

/** The action to run when an activity result comes back positive. */
class ResultActionHandler(var action: (() -> Unit)? = null)
