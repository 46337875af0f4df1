/*
 * Turns a scanned barcode's raw value into a Bitmap on a background dispatcher, choosing between
 * two drawing paths by format. Square formats (QR, Data Matrix, Aztec) are drawn by
 * QrCodeDrawable, using layout options built from the given style, scale factor and leaf offset.
 * Every other format is encoded by ZXing's MultiFormatWriter into a BitMatrix, which toBitmap then
 * converts pixel by pixel. formatOf turns the stored integer flag into a ZXing format for both the
 * size choice and the path choice. Failures in the ZXing path are logged and produce null.
 */
package app.barcode.render

import android.graphics.Bitmap
import android.util.Size
import app.barcode.convert.ActivityResultHelper
import app.barcode.convert.QrRenderParams
import app.logging.Logging
import barcode.Barcode as BarcodeInfo
import builders.BuilderHolderD
import barcode.style.BarcodeStyle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qrcode.QrErrorCorrectionLevel
import qrcode.vector.LayoutBuilder
import qrcode.vector.QrCodeDrawable
import java.util.EnumMap

class BarcodeBitmapRenderer(private val styleMapper: ActivityResultHelper) {

    suspend fun render(
        content: BarcodeInfo,
        style: BarcodeStyle,
        scaleFactor: Float = 0.1f,
        leafOffsetFactor: Float = 0f
    ): Bitmap? {
        // Only the three two-dimensional formats count as square; the result sets the output size
        // before switching threads.
        val isSquare = when (formatOf(content.barcodeFormat)) {
            BarcodeFormat.QR_CODE -> true
            BarcodeFormat.DATA_MATRIX -> true
            BarcodeFormat.AZTEC -> true
            else -> false
        }
        // A square code gets a 1440x1440 canvas, while a linear code or PDF_417 gets a wide
        // 1440x640 strip.
        val size = if (isSquare) {
            Size(1440, 1440)
        } else  {
            Size(1440, 640)
        }

        // Both encoding and pixel filling are CPU work, so they run on Dispatchers.Default rather
        // than the caller's thread.
        return withContext(Dispatchers.Default) {
            val barcodeFormat = formatOf(content.barcodeFormat)
            val isSquareFormat = when (barcodeFormat) {
                BarcodeFormat.QR_CODE -> true
                BarcodeFormat.DATA_MATRIX -> true
                BarcodeFormat.AZTEC -> true
                else -> false
            }
            if (isSquareFormat) {
                // 1. Build the drawable options from the style
                val options = LayoutBuilder().apply { (
                    QrRenderParams(
                        scaleFactor = scaleFactor,
                        errorCorrectionLevel = QrErrorCorrectionLevel.Auto,
                        styleMapper = styleMapper,
                        backgroundStyle = style,
                        leafOffsetFactor = leafOffsetFactor,
                        backgroundOverlap = 0.25f
                    )).invoke(BuilderHolderD(this))
                }.build()

                // 2. Render the code through the vector drawable
                val qrDrawable = QrCodeDrawable(content.rawValue, options)
                // The bounds must be set before the bitmap is read, because they fix the pixel
                // size of the drawn code.
                qrDrawable.setBounds(0, 0, size.width, size.height)
                qrDrawable.bitmap
            } else {

                val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                // A margin of 4 leaves a quiet zone around the bars, and UTF-8 lets non-ASCII
                // content be encoded.
                hints[EncodeHintType.MARGIN] = 4
                hints[EncodeHintType.CHARACTER_SET] = "UTF-8"

                // encode throws when content does not fit the format, for example letters passed
                // to EAN_13; that case is logged and null is returned.
                try {
                    val matrix = MultiFormatWriter().encode(
                        content.rawValue,
                        barcodeFormat,
                        size.width,
                        size.height,
                        hints
                    )
                    matrix.toBitmap()
                } catch (t: Throwable) {
                    Logging.logException(t)
                    null
                }
            }
        }
    }

    companion object {
        private val defaultFlags = 0

        /**
         * Only the exact single-bit values listed are recognised. Any other value falls to
         * QR_CODE, so 256 and 0 both give QR_CODE, and so does a combined value such as 3.
         */
        fun formatOf(flags: Int): BarcodeFormat = when (flags) {
            1 -> BarcodeFormat.CODE_128
            2 -> BarcodeFormat.CODE_39
            4 -> BarcodeFormat.CODE_93
            8 -> BarcodeFormat.CODABAR
            16 -> BarcodeFormat.DATA_MATRIX
            32 -> BarcodeFormat.EAN_13
            64 -> BarcodeFormat.EAN_8
            128 -> BarcodeFormat.ITF
            256 -> BarcodeFormat.QR_CODE
            512 -> BarcodeFormat.UPC_A
            1024 -> BarcodeFormat.UPC_E
            2048 -> BarcodeFormat.PDF_417
            4096 -> BarcodeFormat.AZTEC
            else -> BarcodeFormat.QR_CODE
        }

        /**
         * Rows are flattened in order, so module (x, y) lands at y * width + x. In a 1440-wide
         * matrix, (5, 2) goes to index 2885. Set bits become opaque black and clear bits opaque
         * white, and the stride passed to setPixels equals width.
         */
        fun BitMatrix.toBitmap(): Bitmap {
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (this[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
                }
            }
            return Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .also { it.setPixels(pixels, 0, width, 0, 0, width, height) }
        }
    }
}
