// Stand-in for ML Kit's BarcodeScannerOptions (ML Kit cannot run here): the formats to look for, as
// ML Kit's format bits (0 = all).
package com.google.mlkit.vision.barcode

class BarcodeScannerOptions private constructor(val formats: Int) {
    class Builder {
        private var formats = 0

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = moreFormats.fold(format) { all, next -> all or next }
            return this
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}
