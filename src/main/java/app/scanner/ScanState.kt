package app.scanner

/**
 * STOPPED until a QR code is first seen; RUNNING while the same value is read again. code and
 * startTime hold the value being timed and when it was first seen.
 */
enum class ScanState {
   STOPPED,
   RUNNING;

   var code: String = ""
   var startTime: Long = 0L
}
