package helpers

import barcode.Barcode

/** Checks on a stored code that decide which actions the result screen offers. */
object BarcodeChecks {
    /** Whether the code's format is one the bitmap renderer draws, so its image can be shared. */
    fun hasShareableImage(barcode: Barcode): Boolean =
        barcode.barcodeFormat in listOf(1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096)
}
