package app.barcode.menu

/** A one-off command from BarcodeMenuViewModel to its list screen (open a dialog, copy, select). */
interface CodeEvent
