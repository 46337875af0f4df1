/*
 * Encodes text as a QR bitmap, runs it through ML Kit's barcode scanner and converts the single
 * detected code with toScannedBarcode. Each test then checks the resulting BarcodeType and the
 * fields kept for that type.
 */
package app.scanner

import app.barcode.convert.toScannedBarcode
import barcode.BarcodeType
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** What a scanned code becomes in the history: its kind and the fields of that kind. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannedBarcodeConversionTest {
    /**
     * found is filled only by the success listener. single() throws if nothing was read before the
     * return, or if more than one code was read.
     */
    private fun scan(text: String): barcode.Barcode {
        var found: List<Barcode> = emptyList()
        // Rotation 0: the bitmap is read as drawn.
        BarcodeScanning.getClient().process(InputImage.fromBitmap(ScanTestImages.qr(text), 0))
            .addOnSuccessListener { found = it }
        return found.single().toScannedBarcode()
    }

    @Test
    fun wifiCodeKeepsNetworkFields() {
        val wifi = scan("WIFI:T:WPA;S:Office;P:secret;;")
        assertEquals(BarcodeType.WIFI, wifi.valueType)
        assertEquals("Office", wifi.wifiBarcode.ssid)
        assertEquals("secret", wifi.wifiBarcode.password)
        assertEquals(Barcode.WiFi.TYPE_WPA, wifi.wifiBarcode.encryptionType)
    }

    @Test
    fun urlsAreClassifiedBySite() {
        // A video-site URL gets its own type while still keeping the full URL; any other https
        // link stays URL.
        val video = scan("https://www.youtube.com/watch?v=abc")
        assertEquals(BarcodeType.YOUTUBE, video.valueType)
        assertEquals("https://www.youtube.com/watch?v=abc", video.urlBarcode.url)
        assertEquals(BarcodeType.URL, scan("https://example.org/page").valueType)
    }

    @Test
    fun smsAndEmailKeepTheirParts() {
        val sms = scan("SMSTO:+15550100:see you")
        assertEquals(BarcodeType.SMS, sms.valueType)
        assertEquals("+15550100", sms.smsBarcode.phoneNumber)
        assertEquals("see you", sms.smsBarcode.message)
        // The MATMSG fields TO, SUB and BODY map to email, subject and body.
        val mail = scan("MATMSG:TO:a@example.org;SUB:Hi;BODY:Text;;")
        assertEquals(BarcodeType.EMAIL, mail.valueType)
        assertEquals("a@example.org", mail.emailBarcode.email)
        assertEquals("Hi", mail.emailBarcode.subject)
        assertEquals("Text", mail.emailBarcode.body)
    }
}
