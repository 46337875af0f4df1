package dialog

/**
 * Which button of an interaction dialog was clicked, in the order of bottomsheet.BottomSheetResult
 * (primary, secondary, neither).
 */
enum class DialogButton { POSITIVE, NEGATIVE, NEUTRAL }
