/*
 * Renders QrCodeDrawable into a bitmap under Robolectric's native graphics and decodes it back
 * with ZXing's QRCodeReader, to check that plain and styled codes both stay readable. The bitmap
 * exists only after setBounds gives the drawable a size. decode() copies the pixels into an
 * RGBLuminanceSource, binarizes them with HybridBinarizer and returns the decoded text.
 */
package qrcode.vector

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import dalvelor.QrColor
import dalvelor.QrColors
import dalvelor.QrLogo
import dalvelor.ShapeSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeDrawableTest {

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun plainCodeReadsBackItsContent() {
        // The content includes a non-ASCII letter, so the check also covers how text is encoded
        // into the code.
        val drawable = QrCodeDrawable("https://example.com/é", LayoutBuilder().apply { padding = 0.1f }.build())
        // No bounds have been set yet, so there is no bitmap.
        assertNull(drawable.bitmap)
        drawable.setBounds(0, 0, 400, 400)
        val bitmap = drawable.bitmap!!
        // Pixel (2, 2) lies in the 0.1 padding of a 400 px code, a margin of about 40 px, so it
        // stays white.
        assertEquals(Color.WHITE, bitmap.getPixel(2, 2))
        assertEquals("https://example.com/é", decode(bitmap))
    }

    @Test
    fun styledCodeWithRoundShapesGradientAndLogoStillReads() {
        val options = LayoutBuilder().apply {
            padding = 0.08f
            shapes = ShapeSet(pixelRoundness = 0.5f, frameRoundness = 0.5f, ballRoundness = 1f)
            colors = QrColors(dark = QrColor.Linear(Color.rgb(0, 0, 120), Color.rgb(90, 0, 0), 45))
            logo = QrLogo(ColorDrawable(Color.RED), size = 0.2f, padding = 8f)
        }.build()
        val drawable = QrCodeDrawable("Styled content 12345", options)
        drawable.setBounds(0, 0, 600, 600)
        val bitmap = drawable.bitmap!!
        // The centre pixel falls inside the logo, which takes 0.2 of the size, so it shows the
        // logo's red.
        assertEquals(Color.RED, bitmap.getPixel(300, 300))
        assertEquals("Styled content 12345", decode(bitmap))
    }
}
