package app.dispatch2

import C5.n_2

import android.graphics.Rect
import android.graphics.RectF

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning

import java.io.Closeable

import media.yuv.RelativePositionRect
import media.yuv.YuvConverter

class BarcodeScannerHolder : Closeable {
    var callback: n_2? = null
    var scanner: BarcodeScanner? = null

    /**
     * Created on first .value access; close() reads it as well.
     */
    val yuvConverter: Lazy<Any?> = lazy(DependencyFactory(0))
    val imageRect = RectF()
    val viewRect = RectF()
    val scanAreaRect = RectF()
    val relativeScanArea = RelativePositionRect()
    val cropRect = Rect()

    fun createScanner() {
        // 0 accepts every barcode format
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(0)
            .build()
        // If the client cannot be created, scanner stays null rather than throwing, so callers
        // must handle null.
        scanner = runCatching { BarcodeScanning.getClient(options) }.getOrNull()
    }

    override fun close() {
        scanner?.close()
        // Cleared so a second close() skips the scanner and createScanner() can build a new one.
        scanner = null
        (yuvConverter.value as YuvConverter).close()
    }
}
