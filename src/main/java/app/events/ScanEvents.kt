package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide scan signals: barcodeScanned gets one Unit for each code the scanner reports. */
object ScanEvents {
    val barcodeScanned = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
