package bottomsheet

/** Which button closed a dialog: the primary, the secondary, or neither. */
enum class BottomSheetResult { PRIMARY, SECONDARY, NONE }

/** A dialog's button was clicked; [button] names it as the dialog's listeners see it. */
class BottomSheetResultEvent(val result: BottomSheetResult) : app.dialog.DialogEvent {
    val button: dialog.DialogButton get() = dialog.DialogButton.entries[result.ordinal]
}
