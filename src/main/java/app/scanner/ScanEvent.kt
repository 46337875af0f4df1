package app.scanner

/**
 * What the scanner's bitmap flow emits in batch mode: a new code with its bitmap, or a repeat.
 */
sealed interface ScanEvent
