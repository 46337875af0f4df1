package bottomsheet

/** Which button closed a dialog: the primary, the secondary, or neither. */
enum class BottomSheetResult { PRIMARY, SECONDARY, NONE }

class BottomSheetResultEvent(val result: BottomSheetResult)
