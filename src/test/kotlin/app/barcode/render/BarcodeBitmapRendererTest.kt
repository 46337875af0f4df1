/*
 * Renders barcodes to bitmaps with native graphics, then decodes each image with ZXing's
 * MultiFormatReader to show it still carries its value. One test covers a QR code with custom
 * colours and a gradient foreground. The other covers a linear format, and the null result for
 * content that format cannot hold.
 */
package app.barcode.render

import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.barcode.convert.ActivityResultHelper
import barcode.Barcode
import barcode.BarcodeType
import barcode.style.BarcodeStyle
import barcode.style.LinearGradient
import barcode.style.Solid
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeBitmapRendererTest {

    /**
     * The renderer runs over the application context; no activity is needed.
     */
    private val renderer = BarcodeBitmapRenderer(ActivityResultHelper(ApplicationProvider.getApplicationContext()))

    private fun code(format: Int, value: String) =
        Barcode(BarcodeType.TEXT, format, value, value, 0L)

    /**
     * Copies the ARGB pixels into a luminance source and binarises them. decode() throws when it
     * finds no code, which fails the test.
     */
    private fun read(bitmap: Bitmap): com.google.zxing.Result {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
    }

    @Test
    fun qrCodeIsDrawnSquareInTheStyleColors() = runBlocking {
        // A light solid background with a dark gradient foreground, to show the gradient still
        // decodes.
        val style = BarcodeStyle.getDefaultStyle().copy(
            backgroundColorStyle = Solid(Color.rgb(255, 250, 220)),
            darkPixelsColorStyle = LinearGradient(Color.rgb(0, 0, 100), Color.rgb(80, 0, 0), 90),
        )
        val bitmap = renderer.render(code(256, "WIFI:T:WPA;S:home;P:secret12;;"), style)!!
        // A QR code comes out square, 1440 × 1440.
        assertEquals(1440, bitmap.width)
        assertEquals(1440, bitmap.height)
        // The 10% margin shows the background color.
        assertEquals(Color.rgb(255, 250, 220), bitmap.getPixel(20, 20))
        val result = read(bitmap)
        assertEquals(BarcodeFormat.QR_CODE, result.barcodeFormat)
        assertEquals("WIFI:T:WPA;S:home;P:secret12;;", result.text)
    }

    @Test
    fun linearFormatsUseTheWideWriterAndContentTheFormatCannotHoldGivesNull() = runBlocking {
        // Format 32 is read back as EAN-13. Linear codes come out 1440 wide and 640 high.
        val bitmap = renderer.render(code(32, "4006381333931"), BarcodeStyle.getDefaultStyle())!!
        assertEquals(1440, bitmap.width)
        assertEquals(640, bitmap.height)
        val result = read(bitmap)
        assertEquals(BarcodeFormat.EAN_13, result.barcodeFormat)
        assertEquals("4006381333931", result.text)

        // A value that is not digits cannot be drawn in this format, so render returns null
        // instead of throwing.
        assertNull(renderer.render(code(32, "not digits"), BarcodeStyle.getDefaultStyle()))
    }
}
