package app.scanner

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import java.io.File

/** Code images made with ZXing, written as PNG files for the stand-in camera or the gallery. */
object ScanTestImages {
    fun code(text: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        // 1D codes keep ZXing's default quiet zone (9 modules a side); a smaller one is not read back.
        val hints = if (format == BarcodeFormat.QR_CODE) mapOf(EncodeHintType.MARGIN to 4) else emptyMap()
        val matrix = MultiFormatWriter().encode(text, format, width, height, hints)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    fun blank(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    fun write(bitmap: Bitmap, file: File): File {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun qr(text: String) = code(text, BarcodeFormat.QR_CODE, 400, 400)

    fun ean13(digits: String) = code(digits, BarcodeFormat.EAN_13, 400, 200)
}
