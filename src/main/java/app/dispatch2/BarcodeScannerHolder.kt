/*
 * Holds an ML Kit barcode scanner with a lazily built YUV converter and reusable rectangles, so
 * they are created once and released together by close().
 */
package app.dispatch2

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode

import java.io.Closeable

import media.yuv.RelativePositionRect
import media.yuv.YuvConverter

class BarcodeScannerHolder : Closeable {
    var resultListener: ((List<Barcode>, Matrix) -> Unit)? = null
    var barcodeScanner: BarcodeScanner? = null

    /**
     * DependencyFactory case 0 returns a new YuvConverter, built on the first read of this
     * property.
     */
    val yuvConverter: YuvConverter by lazy(DependencyFactory(0) as () -> YuvConverter)
    val imageCropRect = RectF()
    val sourceRect = RectF()
    val previewRect = RectF()
    val relativeCrop = RelativePositionRect()
    val focusCropRect = Rect()

    fun prepare() {
        // 0 accepts every barcode format
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(0)
            .build()
        // runCatching turns a failing getClient into null, so callers must treat barcodeScanner as
        // possibly absent after prepare().
        barcodeScanner = runCatching { BarcodeScanning.getClient(options) }.getOrNull()
    }

    override fun close() {
        barcodeScanner?.close()
        // Clearing the field lets a later prepare() build a fresh client.
        barcodeScanner = null
        yuvConverter.close()
    }
}
