package app.scanner

/**
 * STOPPED is the only state.
 */
enum class ScanState {
   STOPPED,
}
