// Stand-in for ML Kit's BarcodeScanner (ML Kit cannot run here): process() decodes the frame for real
// with ZXing and answers with a finished Task holding every code found (an empty list when none).
package com.google.mlkit.vision.barcode

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.Closeable

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<List<Barcode>>

    override fun close()
}

internal class ZxingBarcodeScanner(private val formats: Int) : BarcodeScanner {
    private var closed = false

    override fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) return Task.forException(IllegalStateException("This detector is already closed!"))
        return try {
            // Decoding runs on the calling thread and the returned Task is already complete, while
            // ML Kit detects on a background executor and completes its Task later.
            Task.forResult(decode(image))
        } catch (e: Exception) {
            Task.forException(e)
        }
    }

    private fun decode(image: InputImage): List<Barcode> {
        val source = luminanceSource(image) ?: return emptyList()
        val reader = MultiFormatReader()
        val hints = mapOf(
            DecodeHintType.TRY_HARDER to true,
            DecodeHintType.POSSIBLE_FORMATS to FORMATS.filter { formats == 0 || formats and it.first != 0 }.map { it.second },
        )
        reader.setHints(hints)
        val results: Array<Result> = try {
            GenericMultipleBarcodeReader(reader).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            // A 1D code may only be found across the other axis.
            if (!source.isRotateSupported) return emptyList()
            try {
                arrayOf(reader.decode(BinaryBitmap(HybridBinarizer(source.rotateCounterClockwise())), hints))
            } catch (e: NotFoundException) {
                return emptyList()
            }
        }
        return results.distinctBy { it.text to it.barcodeFormat }.map(::toBarcode)
    }

    /**
     * The image's rotationDegrees is never applied, while ML Kit turns the frame upright before
     * detecting; only the single counter-clockwise retry in decode covers a sideways code.
     */
    private fun luminanceSource(image: InputImage): LuminanceSource? {
        image.luminance?.let {
            return PlanarYUVLuminanceSource(it, image.width, image.height, 0, 0, image.width, image.height, false)
        }
        val bitmap = image.bitmapInternal ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    }

    private fun toBarcode(result: Result): Barcode {
        // Corner points are ZXing's result points, such as the finder-pattern centres of a QR
        // code, not the four corners ML Kit reports, so the box drawn from them is smaller than
        // the code.
        val points = result.resultPoints.orEmpty().filterNotNull().map { Point(it.x.toInt(), it.y.toInt()) }
        val box = if (points.isEmpty()) null else Rect(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
        val format = FORMATS.firstOrNull { it.second == result.barcodeFormat }?.first ?: Barcode.FORMAT_UNKNOWN
        return Barcode.fromZxing(result, format, box, points.toTypedArray())
    }

    override fun close() {
        closed = true
    }

    companion object {
        private val FORMATS = listOf(
            Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128,
            Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
            Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93,
            Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
            Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
            Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
            Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8,
            Barcode.FORMAT_ITF to BarcodeFormat.ITF,
            Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
            Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A,
            Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E,
            Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417,
            Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC,
        )
    }
}
